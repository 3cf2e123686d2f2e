package paymentwebview

import app.config2.WebViewPaymentConfig
import app.webview.WebViewController
import webview2.WebViewCookie

/**
 * One-off commands from the payment web view model to its screen.
 */
sealed interface PaymentWebViewAction {

    /**
     * Attach the web view and load initialUrl with the given headers and cookies; paymentUrl is
     * the merchant's payment URL whose status is then polled.
     */
    data class Initialize(
        val webView: WebViewController,
        val config: WebViewPaymentConfig,
        val paymentUrl: String,
        val initialUrl: String,
        val authenticators: Map<String, String>,
        val authenticatorInfos: List<WebViewCookie>,
    ) : PaymentWebViewAction

    /** Open the URL outside the web view. */
    data class OpenUrl(val url: String) : PaymentWebViewAction

    /** System back: the web view goes back in its history, or the screen closes. */
    object BackPressed : PaymentWebViewAction
}
