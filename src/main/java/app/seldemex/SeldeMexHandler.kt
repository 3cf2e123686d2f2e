/*
 * Receives messages from a web page through a JavaScript bridge and parses each one as a
 * SplitPostMessage. It publishes the latest parsed message in a state flow that starts at null.
 */
package app.seldemex

import app.webbridge.PostMessageBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.SerializationException
import payment.resolver.ValueResolver
import postmessage.SplitPostMessage
import kotlin.reflect.typeOf

internal class SeldeMexHandler(
    private val serializer: ValueResolver,
) : PostMessageBridge() {

    override val interfaceName: String = "YandexPaySeldeMex"

    private val mutableSplitMessageFlow = MutableStateFlow<SplitPostMessage?>(null)
    val splitMessageFlow: Flow<SplitPostMessage?> = mutableSplitMessageFlow

    override fun messageReceived(data: String) {
        val splitPostMessage = try {
            val postMessage: SplitPostMessage =
                serializer.resolve(data, typeOf<SplitPostMessage>()) as SplitPostMessage
            postMessage
        } catch (e: SerializationException) {
            null
        }
        if (splitPostMessage != null) {
            // StateFlow compares values by equality, so a message equal to the current one emits
            // nothing new.
            mutableSplitMessageFlow.value = splitPostMessage
        }
    }
}
