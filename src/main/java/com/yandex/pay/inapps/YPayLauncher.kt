/*
 * Registers an activity-result contract when constructed, then sends each payment result to the
 * single callback, whether the result comes from the launched screen or from onResult.
 */
package com.yandex.pay.inapps

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher

/**
 * Launches the payment flow and delivers its result through the callback.
 */
class YPayLauncher(
    activityResultCaller: ActivityResultCaller,
    private val paymentProcessCallback: YPayLauncherCallback
) : YPayActionLauncher {

    /**
     * androidx requires registration before the caller reaches the started state, so build this
     * launcher during the caller's initialization.
     */
    private val internalContractLauncher: ActivityResultLauncher<YPayContractParams> =
        activityResultCaller.registerForActivityResult(BoltLauncherContract()) {
            paymentProcessCallback.onResult(it)
        }

    /**
     * Returns right away; the outcome arrives later through the registered callback.
     */
    override fun launch(parameters: YPayContractParams) {
        internalContractLauncher.launch(parameters)
    }

    /**
     * Hands a result to the callback directly, without going through the launched screen.
     */
    override fun onResult(yPayResult: YPayResult) {
        paymentProcessCallback.onResult(yPayResult)
    }
}
