/*
 * Carries decoded user profile fields, of which only name and uid are required.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing has_phone key decodes as false, but an explicit JSON null stays null.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.UserInfoDto")
internal data class UserInfoDto(
    @SerialName("name") val name: String,
    @SerialName("uid") val uid: String,
    @SerialName("avatar") val avatar: AvatarDto? = null,
    @SerialName("has_phone") val hasPhone: Boolean? = false,
    @SerialName("email") val email: String? = null
)
