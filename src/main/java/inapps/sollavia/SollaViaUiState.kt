/*
 * 3DS area state, where Idle leaves the web view untouched and Open3DS carries the challenge URL,
 * extra headers, cookies and JavaScript bridges that the fragment loads.
 */
package inapps.sollavia

import app.webbridge.YandexPayBridge
import webview2.WebViewCookie

sealed interface SollaViaUiState {

    object Idle : SollaViaUiState

    data class Open3DS(
        val challengeUrl: String,
        val additionalHttpHeaders: Map<String, String>,
        val additionalCookies: List<WebViewCookie>,
        val postMessageJavascriptInterfaces: List<YandexPayBridge>
    ) : SollaViaUiState
}
