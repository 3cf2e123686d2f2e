/*
 * Accepts one nullable text message per call from its callers.
 */
package app.core

interface MessageSink {
    fun accept(
        message: String?
    )
}
