/*
 * Static helper whose requireValue returns the given string unchanged.
 */
package app.core

object ValueChecks {
    @JvmStatic
    fun requireValue(
        value: String
    ): String {
        return value
    }
}
