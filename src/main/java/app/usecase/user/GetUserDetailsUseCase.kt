/*
 * Streams the current user's details by following AuthFacade's auth state on the default
 * dispatcher. Each state is mapped to a value: logged out gives null, and logged in triggers a
 * repository lookup with the session token. Because map handles one state at a time, a new auth
 * state waits until the pending lookup returns.
 */
package app.usecase.user

import app.auth.AuthFacade
import app.concurrency.AppDispatchers
import app.core2.DispatchedUseCase
import app.support.awaitOrNull
import app.token.AuthState
import app.token.OAuthToken
import app.user.UserDetailsRepository
import userdetails.UserDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetUserDetailsUseCase(
    dispatchers: AppDispatchers,
    private val userDetailsRepository: UserDetailsRepository,
    private val iAuthFacade: AuthFacade,
) : DispatchedUseCase<Unit, UserDetails?>(
    dispatcher = dispatchers.default,
) {
    override fun createFlow(params: Unit): Flow<UserDetails?> {
        return iAuthFacade.stateFlow.map { authState ->
            when (authState) {
                AuthState.Unauthorized -> {
                    // Если пользователь разлогинился, то сразу возвращаем null
                    return@map null
                }

                is AuthState.Authorized -> {
                    // Wraps the raw token from the authorized state before it is passed to the
                    // repository.
                    val oAuthToken = OAuthToken.of(authState.token)
                    // A null from awaitOrNull is emitted just like the logged-out case, so
                    // collectors cannot tell a failed lookup from a signed-out user.
                    val userDetails = userDetailsRepository.getData(oAuthToken).awaitOrNull()
                    userDetails ?: return@map null
                }
            }
        }
    }
}
