/*
 * Supplies a new WebViewController on every awaitAuth call, without suspending, and passes along
 * the flag for proceeding on SSL errors.
 */
package webview

import app.webview.WebViewAuthSource

class ControllerFactory(
    private val proceedOnSslError: Boolean,
) : WebViewAuthSource {

    override suspend fun awaitAuth(): app.webview.WebViewController {
        return WebViewController(proceedOnSslError = proceedOnSslError)
    }
}
