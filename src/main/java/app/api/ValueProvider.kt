package app.api

/**
 * value is a non-null String, so callers need no null check.
 */
interface ValueProvider {

    val value: String
}
