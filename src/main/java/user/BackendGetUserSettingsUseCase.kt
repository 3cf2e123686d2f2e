/*
 * Loads the user's settings from the pay API with a default-built request. It then maps the
 * settings inside the response into the app's UserSettings.
 */
package user

import api.pay.PayApi
import app.concurrency.AppDispatchers
import app.converter.CustomerConverter
import app.core2.UnitUseCase
import app.user.UserSettings
import models2.UserSettingsResponseDto
import userrequests.UserSettingsRequest

internal class BackendGetUserSettingsUseCase(
    dispatchers: AppDispatchers,
    private val userSettingsConverter: CustomerConverter,
    private val api: PayApi,
) : UnitUseCase<UserSettingsResponseDto, UserSettings>(dispatchers) {

    override suspend fun fetchData(): Result<UserSettingsResponseDto> {
        return api.getUserSettings(
            request = UserSettingsRequest(),
        )
    }

    /**
     * convertBack maps the wire form back to UserSettings. It is the reverse of the convert call
     * that builds the update request.
     */
    override fun toResult(response: UserSettingsResponseDto): UserSettings {
        return userSettingsConverter.convertBack(
            from = response.userSettings,
        )
    }
}
