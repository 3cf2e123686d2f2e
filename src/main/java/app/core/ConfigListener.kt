/*
 * Callback for config changes and environment changes, each delivered with its string parameters.
 */
package app.core

import errors.PaymentErrorInfo

interface ConfigListener {
    fun onConfigChanged(config: ConfigBase, params: Map<String, String>)

    fun onEnvironmentChanged(
        environment: PaymentErrorInfo,
        params: Map<String, String>
    )
}
