/*
 * Watches the auth facade's state flow in the scope passed to bindOnScope. On each Authorized
 * state, it loads user details with a token built from that state and waits for the response. When
 * a value arrives, its uid goes to uidProvider and then to rumReporter.cancel. Collection stops
 * when the returned Job or the scope is cancelled.
 */
package auth.middleware

import app.auth.AuthFacade
import app.core.ConfigRepository
import app.core.MessageSink
import app.core.requireValue
import app.middleware.Middleware
import app.support.awaitOrNull
import app.token.AuthState
import app.token.OAuthToken
import app.user.UserDetailsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import state2.load

class UserDetailsMiddleware(
    private val uidProvider: MessageSink,
    private val iAuthFacade: AuthFacade,
    private val rumReporter: ConfigRepository,
    private val userDetailsRepository: UserDetailsRepository,
) : Middleware {
    override fun bindOnScope(scope: CoroutineScope): Job =
        iAuthFacade.stateFlow
            .onEach { state ->
                if (state is AuthState.Authorized) {
                    val token = OAuthToken.of(state.token)
                    val response = userDetailsRepository.load(token)
                    // This waits inside the onEach collector, so the next auth state is not
                    // handled until the wait ends.
                    val value = response.awaitOrNull()
                    // A null response skips both calls below.
                    if (value != null) {
                        // requireValue is applied to uid separately for each of the two calls.
                        uidProvider.accept(value.uid.requireValue())
                        rumReporter.cancel(value.uid.requireValue())
                    }
                }
            }
            .launchIn(scope)
}
