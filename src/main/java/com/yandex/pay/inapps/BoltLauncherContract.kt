/*
 * An activity result contract: it builds the launch intent from the session's intent factory and
 * maps the returned result code and extras back to a YPayResult. parseResult chooses among three
 * outcomes: cancellation, the custom pay code, and any other code, which becomes a failure.
 */
package com.yandex.pay.inapps

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal class BoltLauncherContract :
    ActivityResultContract<YPayContractParams, YPayResult>() {

    override fun createIntent(context: Context, input: YPayContractParams): Intent {
        val session = input.paymentSession.toBoltSession()
        val data = input.paymentData
        val fiStore = session.sessionComponent.intentFactory
        return fiStore.buildIntent(context, data, emptySet())
    }

    /**
     * Any problem here, such as a null intent or a missing extra, becomes a Failure instead of an
     * exception.
     */
    private fun parseResultFrom(intent: Intent?): YPayResult {
        return runCatching {
            intent?.getParcelableExtra<YPayResult?>(RESULT_KEY) ?: error("Required value was null.")
        }.getOrElse {
            YPayResult.Failure(
                "invalid intent parsing",
                null
            )
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): YPayResult {
        return when (resultCode) {
            Activity.RESULT_CANCELED -> YPayResult.Cancelled
            // Only this code carries a parcelled result under RESULT_KEY.
            PAY_RESULT_CODE -> parseResultFrom(intent)
            else -> YPayResult.Failure(
                "invalid result code",
                null
            )
        }
    }

    companion object {
        const val RESULT_KEY = "result_key"
        const val PAY_RESULT_CODE = 1
    }
}
