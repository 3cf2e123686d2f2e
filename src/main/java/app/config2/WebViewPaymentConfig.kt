/*
 * Holds web view payment settings: a force flag and three strings.
 */
package app.config2

data class WebViewPaymentConfig(
    val forceWebViewPayment: Boolean,
    val webViewUserAgent: String,
    val webViewClientID: String,
    val webViewContractVersion: String
)
