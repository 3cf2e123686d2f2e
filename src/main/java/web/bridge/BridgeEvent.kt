/*
 * Defines the closed set of events a bridge hands to its listener: two stateless singletons and
 * three data classes that carry a payload.
 */
package web.bridge

import android.net.Uri

sealed interface BridgeEvent {

    object ReloginEvent : BridgeEvent
    object CloseEvent : BridgeEvent

    data class OpenUrlEvent(
        val url: Uri,
        val isAuthRequired: Boolean,
        val isWebViewClosed: Boolean,
    ) : BridgeEvent {
        /**
         * Custom toString values use short names without the Event suffix, for example
         * Ready(status=true).
         */
        override fun toString(): String =
            "OpenUrl(url=$url, isAuthRequired=$isAuthRequired, isWebViewClosed=$isWebViewClosed)"
    }
    data class ReadyEvent(
        val status: Boolean,
    ) : BridgeEvent {
        override fun toString(): String = "Ready(status=$status)"
    }
    data class ErrorEvent(
        val reason: Throwable,
    ) : BridgeEvent {
        override fun toString(): String = "Error(reason=$reason)"
    }
}
