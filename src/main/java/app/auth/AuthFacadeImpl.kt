/*
 * Keeps the auth state in a MutableStateFlow, seeded from the repository token when the object is
 * built. setToken and logout first write through the repository, then emit the matching state, so
 * the flow follows what was last stored. A null token maps to Unauthorized.
 */
package app.auth

import androidx.annotation.MainThread
import app.token.AuthState
import kotlinx.coroutines.flow.MutableStateFlow

internal class AuthFacadeImpl(
    private val authTokenRepository: AuthTokenRepository,
) : AuthFacade {

    /**
     * The repository token is read only here; later repository changes come into the flow only
     * through storeToken and clearToken.
     */
    override val stateFlow: MutableStateFlow<AuthState> =
        MutableStateFlow(toAuthState(authTokenRepository.token))

    override val authState: AuthState
        get() = stateFlow.value

    @MainThread
    override suspend fun setToken(token: String) {
        storeToken(token)
    }

    override suspend fun logout() {
        clearToken()
    }

    private suspend fun storeToken(value: String) {
        authTokenRepository.setToken(value)
        // The token is persisted before the emit, so collectors that see Authorized can read the
        // same token back from the repository.
        stateFlow.emit(toAuthState(value))
    }

    private suspend fun clearToken() {
        authTokenRepository.clear()
        stateFlow.emit(toAuthState(null))
    }

    private companion object {
        private fun toAuthState(token: String?): AuthState {
            return if (token == null) AuthState.Unauthorized else AuthState.Authorized(token)
        }
    }
}
