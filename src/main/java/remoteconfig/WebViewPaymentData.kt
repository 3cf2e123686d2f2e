package remoteconfig

/**
 * WebView payment configuration data.
 *
 * Holds the forced WebView flag, user agent, client identification and contract version.
 */
internal data class WebViewPaymentData(
    val forceWebViewPayment: Boolean?,
    val webViewUserAgent: String?,
    val webViewClientID: String?,
    val webViewContractVersion: String?,
)
