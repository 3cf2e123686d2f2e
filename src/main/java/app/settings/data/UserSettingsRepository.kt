package app.settings.data

import app.concurrency.AppScopes
import app.token.OAuthToken
import settings.UserSettings
import state2.CachingRepository
import usecases.UserSettingsUseCase

/**
 * The cache is typed by token, and loads run in the application scope.
 */
class UserSettingsRepository(
    scopes: AppScopes,
    private val getUserSettingsUseCase: UserSettingsUseCase
) : CachingRepository<OAuthToken, UserSettings>(
    scope = scopes.appScope
) {

    // The token is not forwarded: settings are loaded for the current session.
    override suspend fun loadData(params: OAuthToken): Result<UserSettings> =
        getUserSettingsUseCase.execute(params = Unit)

}
