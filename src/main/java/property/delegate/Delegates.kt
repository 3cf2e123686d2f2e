/*
 * Provides a factory that returns a new NotNullVar delegate on each call.
 */
package property.delegate

internal object Delegates {
    fun <T : Any> notNull(): ReadWriteProperty<Any?, T> = NotNullVar()
}
