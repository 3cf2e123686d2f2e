package app.api

/**
 * getValue returns a non-null String, so callers need no null check.
 */
interface ValueProvider {

    fun getValue(): String
}
