/*
 * Models whether a caller holds an authorization token or none.
 */
package app.token

sealed interface AuthState {

    data class Authorized(val token: String) : AuthState
    object Unauthorized : AuthState
}
