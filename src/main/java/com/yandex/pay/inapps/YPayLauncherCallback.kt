package com.yandex.pay.inapps

/**
 * Receives the result of a payment launch.
 */
fun interface YPayLauncherCallback {
    /**
     * Receives results from the launched contract and from YPayLauncher.onResult alike.
     */
    fun onResult(result: YPayResult)
}
