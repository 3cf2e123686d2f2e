/*
 * Holds two optional avatar image URLs from JSON; a missing key leaves that URL null.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AvatarDto(
    @SerialName("lodpiUrl")
    val lodpiUrl: String? = null,
    @SerialName("hidpiUrl")
    val hidpiUrl: String? = null
)
