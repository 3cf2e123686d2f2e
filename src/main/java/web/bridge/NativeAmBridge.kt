/*
 * Turns JSON messages sent from WebView JavaScript into BridgeEvent values for the handler. send
 * reads the envelope's message name and optional data object, hands each known name to its own
 * emit method, and routes any exception along the way to an ErrorEvent.
 */
package web.bridge

import android.net.Uri
import android.webkit.JavascriptInterface
import app.webbridge.NamedBridge
import org.json.JSONObject

class NativeAmBridge(
    private val handler: (BridgeEvent) -> Unit,
) : NamedBridge {

    override val interfaceName: String
        get() = "nativeAMAndroid"

    private companion object {
        const val MESSAGE_READY = "ready"
        const val MESSAGE_OPEN_URL = "openExternalUrl"
        const val MESSAGE_CLOSE = "close"
        const val MESSAGE_RELOGIN = "chooseAccount"
    }

    /**
     * JavaScript calls this on a WebView background thread, so the handler runs on that thread
     * too.
     */
    @JavascriptInterface
    fun send(json: String) {
        // Parse errors, missing fields and exceptions thrown by the handler itself all end up in
        // onFailure.
        runCatching {
            val jsonObject = JSONObject(json)

            val message: String = jsonObject.getString("message")
            val data: JSONObject? = jsonObject.optJSONObject("data")

            // Message names not listed here match no branch and are dropped silently; ready and
            // openExternalUrl need data, or checkNotNull throws.
            when (message) {
                MESSAGE_READY -> emitReady(checkNotNull(data))
                MESSAGE_OPEN_URL -> emitOpenUrl(checkNotNull(data))
                MESSAGE_RELOGIN -> emitRelogin()
                MESSAGE_CLOSE -> emitClose()
            }
        }
            .onFailure { emitError(it) }
    }

    private fun emitReady(data: JSONObject) {
        // A missing status gives an empty string, so only an exact "ok" yields true.
        val status: Boolean = data.optString("status") == "ok"
        val event = BridgeEvent.ReadyEvent(status)
        handler(event)
    }

    private fun emitOpenUrl(data: JSONObject) {
        // url is required and throws if absent, while both flags default to false.
        val url: String = data.getString("url")
        val isAuthRequired: Boolean = data.optBoolean("isAuthRequired")
        val isWebViewClosed: Boolean = data.optBoolean("isWebViewClosed")
        val event = BridgeEvent.OpenUrlEvent(
            url = Uri.parse(url),
            isAuthRequired = isAuthRequired,
            isWebViewClosed = isWebViewClosed
        )
        handler(event)
    }

    private fun emitRelogin() {
        val event = BridgeEvent.ReloginEvent
        handler(event)
    }

    private fun emitClose() {
        val event = BridgeEvent.CloseEvent
        handler(event)
    }

    private fun emitError(reason: Throwable) {
        val event = BridgeEvent.ErrorEvent(reason)
        handler(event)
    }
}
