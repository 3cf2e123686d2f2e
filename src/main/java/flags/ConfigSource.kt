package flags

import app.config2.RetryPolicyConfig
import app.config2.WebViewPaymentConfig

/**
 * Both configs are read as properties.
 */
interface ConfigSource {
    val retryPolicyConfig: RetryPolicyConfig
    val config: WebViewPaymentConfig
}
