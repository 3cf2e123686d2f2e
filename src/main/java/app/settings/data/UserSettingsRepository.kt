package app.settings.data

import app.concurrency.AppScopes
import app.token.OAuthToken
import app.user.UserSettings
import state2.CachingRepository
import app.backend.usecases.BackendUnitUseCase as UserSettingsUseCase

/**
 * The cache is typed by token, and loads run in the application scope.
 */
internal class UserSettingsRepository(
    scopes: AppScopes,
    private val getUserSettingsUseCase: UserSettingsUseCase
) : CachingRepository<OAuthToken, UserSettings>(
    appScope = scopes.appScope
) {

    // The token is not forwarded: settings are loaded for the current session.
    override suspend fun loadData(params: OAuthToken): Result<UserSettings> =
        getUserSettingsUseCase.execute(params = Unit)

}
