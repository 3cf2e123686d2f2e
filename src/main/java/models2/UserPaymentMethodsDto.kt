/*
 * Pairs a user's saved cards with SBP tokens; both JSON keys are required because neither has a
 * default.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserPaymentMethodsDto(
    @SerialName("cards") val cards: List<UserCardDto>,
    @SerialName("sbp_tokens") val sbpTokens: List<SbpTokenDto>,
)
