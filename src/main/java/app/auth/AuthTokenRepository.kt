/*
 * Token store contract: read the current token, replace it, or clear it.
 */
package app.auth

internal interface AuthTokenRepository {

    val token: String?

    fun setToken(value: String)

    fun clear()
}
