package models2

import kotlinx.serialization.Serializable

/**
 * The page of a card challenge.
 */
@Serializable
data class CardChallengeData(
    val url: String,
)
