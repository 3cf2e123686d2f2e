/*
 * Keeps one authorization state, read as a current value or as a StateFlow. The authorized flag
 * and the token are both derived from that state, and blocks run only while it is Authorized.
 */
package app.auth

import app.token.AuthState
import app.token.OAuthToken
import kotlinx.coroutines.flow.StateFlow

interface AuthFacade {

    val isAuthorized: Boolean
        get() = authState is AuthState.Authorized

    val authState: AuthState

    val stateFlow: StateFlow<AuthState>

    val token: String?
        get() = (authState as? AuthState.Authorized)?.token

    suspend fun setToken(token: String)

    suspend fun logout()

    suspend fun <T> ifAuthorized(
        block: suspend (token: OAuthToken) -> T
    ): T? {
        // When the state is not Authorized, this returns null at once and never runs block.
        val authState = authState as? AuthState.Authorized ?: return null
        return block(OAuthToken.of(authState.token))
    }
}
