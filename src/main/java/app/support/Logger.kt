/*
 * Forwards both info and error to Logger2.log, swapping the arguments so the message comes first.
 */
package app.support

/**
 * Tagged debug log of the SDK's screens, written through Logger2.
 */
internal object Logger {
    fun info(tag: String, message: String) = Logger2.log(message, tag)

    fun error(tag: String, message: String) = Logger2.log(message, tag)
}
