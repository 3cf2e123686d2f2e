/*
 * Watches the auth facade's state flow in the scope passed to bindOnScope. On each Authorized
 * state, it builds an OAuth token from that state and hands it to the contacts repository's load.
 * All other states are ignored.
 */
package auth.middleware

import app.auth.AuthFacade
import app.middleware.Middleware
import app.token.AuthState
import app.token.OAuthToken
import contacts.UserContactsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import state2.load

class UserContactsMiddleware(
    private val userContactsRepository: UserContactsRepository,
    private val iAuthFacade: AuthFacade,
) : Middleware {
    override fun bindOnScope(scope: CoroutineScope): Job =
        iAuthFacade.stateFlow
            .onEach { state ->
                if (state is AuthState.Authorized) {
                    val token = OAuthToken.of(state.token)
                    // The return value of load is discarded, so this middleware never sees its
                    // outcome.
                    userContactsRepository.load(token)
                }
            }
            .launchIn(scope)
}
