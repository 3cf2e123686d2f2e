/*
 * Five nullable flags mapped from snake_case keys; with no defaults, default Json settings require
 * every key, though each value may be null.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class YaBankDto(
    @SerialName("is_yabank")
    val isYaBank: Boolean?,
    @SerialName("is_split")
    val isSplit: Boolean?,
    @SerialName("is_plus")
    val isPlus: Boolean?,
    @SerialName("is_owner")
    val isOwner: Boolean?,
    @SerialName("is_pro")
    val isPro: Boolean?
)
