/*
 * Screen states: Idle until a URL is paired with its web view controller.
 */
package app.externallink.presentation

import app.webview.WebViewController

sealed interface ExternalLinkState {
    object Idle : ExternalLinkState
    data class OpenUrl(
        val url: String,
        val webviewFacade: WebViewController
    ) : ExternalLinkState
}
