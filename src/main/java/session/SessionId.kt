/*
 * Wraps a session string, and data class equality and hashing compare only that value.
 */
package session

data class SessionId(val value: String)
