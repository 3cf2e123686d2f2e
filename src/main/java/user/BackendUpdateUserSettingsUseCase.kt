/*
 * Sends UserSettings to the pay API and returns the settings carried in the server's response.
 * toRequest and toResult use the same converter in opposite directions: convert builds the wire
 * form for the request, and convertBack reads the response.
 */
package user

import api.pay.PayApi
import app.concurrency.AppDispatchers
import app.converter.CustomerConverter
import app.core2.BackendUseCase
import app.network.request.SetUserSettingsRequest
import app.user.UserSettings
import models2.UserSettingsResponseDto

internal class BackendUpdateUserSettingsUseCase(
    dispatchers: AppDispatchers,
    private val api: PayApi,
    private val converter: CustomerConverter,
) : BackendUseCase<UserSettings, SetUserSettingsRequest, UserSettingsResponseDto, UserSettings>(
    dispatchers,
) {
    /**
     * The API's Result is returned as it is, so a failed call stays a failure here.
     */
    override suspend fun performRequest(request: SetUserSettingsRequest): Result<UserSettingsResponseDto> {
        return api.setUserSettings(
            request = request,
        )
    }

    override fun toRequest(params: UserSettings): SetUserSettingsRequest {
        return SetUserSettingsRequest(
            userSettings = converter.convert(
                from = params,
            ),
        )
    }

    /**
     * The returned settings come from the response rather than from params, so the caller sees
     * what the server sent back, not what was submitted.
     */
    override fun toResult(response: UserSettingsResponseDto): UserSettings {
        return converter.convertBack(
            from = response.userSettings,
        )
    }
}
