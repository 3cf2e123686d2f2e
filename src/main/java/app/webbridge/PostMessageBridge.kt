/*
 * Forwards each string the page passes to receiveMessage on to the subclass's messageReceived.
 */
package app.webbridge

import android.webkit.JavascriptInterface

/**
 * A bridge that receives the page's window messages: WebViewController injects a script that
 * passes each message, as JSON, to [receiveMessage] under [interfaceName].
 */
abstract class PostMessageBridge : NamedBridge {

    /**
     * The annotation makes this method callable from page script, which calls it on a WebView
     * background thread.
     */
    @JavascriptInterface
    fun receiveMessage(data: String) {
        messageReceived(data)
    }

    abstract fun messageReceived(data: String)
}
