package app.token

/**
 * Sealed, so a when over AuthState must handle both cases.
 */
internal sealed interface AuthState {

    data class Authorized(val token: OAuthToken) : AuthState
    object Unauthorized : AuthState
}
