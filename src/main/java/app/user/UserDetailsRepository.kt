/*
 * Supplies user details through a caching repository keyed by OAuth token and bound to the
 * app-wide scope, loading each value by calling the backend use case with Unit.
 */
package app.user

import app.backend.usecases.BackendUnitTokenUseCase
import app.concurrency.AppScopes
import app.token.OAuthToken
import userdetails.UserDetails
import state2.CachingRepository

internal class UserDetailsRepository(
    private val scopes: AppScopes,
    private val getUserDetailsUseCase: BackendUnitTokenUseCase
) : CachingRepository<OAuthToken, UserDetails>(scopes.appScope) {

    override suspend fun loadData(token: OAuthToken): Result<UserDetails> {
        return getUserDetailsUseCase.execute(Unit)
    }

}
