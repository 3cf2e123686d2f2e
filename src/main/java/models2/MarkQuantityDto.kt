/*
 * Serializable fraction of two required integers, read from the "numerator" and "denominator"
 * keys.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarkQuantityDto(
    @SerialName("numerator")
    val numerator: Int,
    @SerialName("denominator")
    val denominator: Int,
)
