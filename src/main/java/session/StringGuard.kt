/*
 * requireValue hands back the string it receives, returning it exactly as given.
 */
package session

object StringGuard {
    fun requireValue(value: String): String {
        return value
    }
}
