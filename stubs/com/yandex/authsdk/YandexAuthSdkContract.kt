// Stand-in for the sign-in SDK's activity-result contract (com.yandex.authsdk), which no registry
// serves.
package com.yandex.authsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts the sign-in screen and reads its result: the token of a RESULT_OK intent, null on cancel.
 * Any other result throws YandexAuthException.
 */
class YandexAuthSdkContract : ActivityResultContract<YandexAuthLoginOptions, YandexAuthToken?>() {

    override fun createIntent(context: Context, input: YandexAuthLoginOptions): Intent {
        return Intent(ACTION_LOGIN)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): YandexAuthToken? {
        if (resultCode == Activity.RESULT_CANCELED) {
            return null
        }
        val token = intent?.getStringExtra(EXTRA_TOKEN)
        if (resultCode != Activity.RESULT_OK || token == null) {
            throw YandexAuthException("Sign-in ended with result $resultCode and no token")
        }
        return YandexAuthToken(token)
    }

    companion object {
        /** Action of the sign-in screen. */
        const val ACTION_LOGIN = "com.yandex.authsdk.LOGIN"

        /** Extra of the result intent that holds the raw token. */
        const val EXTRA_TOKEN = "com.yandex.authsdk.EXTRA_TOKEN"
    }
}
