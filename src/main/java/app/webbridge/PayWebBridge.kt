/*
 * Receives string messages from WebView JavaScript through receiveMessage, marked
 * @JavascriptInterface, and forwards each to the subclass's messageReceived.
 */
package app.webbridge

import android.webkit.JavascriptInterface

abstract class PayWebBridge: NamedBridge
{
	override val interfaceName: String = "YandexPayAndroid"
	
	abstract fun messageReceived(message: String)
	
	@JavascriptInterface
	fun receiveMessage(data: String) = messageReceived(data)
}
