package flags

import app.config2.RetryPolicyConfig
import app.config2.WebViewPaymentConfig

/**
 * The retry policy is a property, while the payment config comes from a call.
 */
interface ConfigSource {
    val retryPolicyConfig: RetryPolicyConfig
    fun getConfig(): WebViewPaymentConfig
}
