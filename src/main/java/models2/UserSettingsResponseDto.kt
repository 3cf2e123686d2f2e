/*
 * Module-internal wrapper that reads required user settings from the "user_settings" JSON key.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserSettingsResponseDto(
    @SerialName("user_settings")
    val userSettings: UserSettingsDto
)
