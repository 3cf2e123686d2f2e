package models2

import kotlinx.serialization.Serializable

/**
 * Whether the payment takes the Plus trial offered with it.
 */
@Serializable
data class MinusTrialDto(
    val trials: Boolean,
)
