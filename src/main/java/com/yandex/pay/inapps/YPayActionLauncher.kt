package com.yandex.pay.inapps

/**
 * Base bridge between the calling context and the payment process.
 */
public interface YPayActionLauncher {

    /**
     * Launches the payment process with the provided parameters.
     */
    public fun launch(params: YPayContractParams)

    /**
     * Handles the payment result after obtaining it.
     */
    public fun onResult(result: YPayResult)
}
