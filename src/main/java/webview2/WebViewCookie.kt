/*
 * Value pairing a cookie string with the URL it belongs to.
 */
package webview2

data class WebViewCookie(val url: String, val value: String)
