/*
 * Watches the auth facade's state flow in the scope passed to bindOnScope. On each Authorized
 * state, it builds an OAuth token from that state and passes it to the settings repository's load.
 * Any other state is ignored.
 */
package auth.middleware

import app.auth.AuthFacade
import app.middleware.Middleware
import app.settings.data.UserSettingsRepository
import app.token.AuthState
import app.token.OAuthToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import state2.load

class UserSettingsMiddleware(
    private val userSettingsRepository: UserSettingsRepository,
    private val iAuthFacade: AuthFacade,
) : Middleware {
    override fun bindOnScope(scope: CoroutineScope): Job =
        iAuthFacade.stateFlow
            .onEach { state ->
                if (state is AuthState.Authorized) {
                    val token = OAuthToken.of(state.token)
                    // The result of load is not kept here, so errors or data from it never reach
                    // this middleware.
                    userSettingsRepository.load(token)
                }
            }
            .launchIn(scope)
}
