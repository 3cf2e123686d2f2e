/*
 * Internal serializable card record that maps snake_case JSON keys onto Kotlin properties, nesting
 * expiration and yabank objects.
 */
package models2

import cards.CardId
import cards.TrustCardId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pay.uid.Uid

/**
 * Only trustCardId and yaBank have defaults, so decoding requires every other key, including
 * last4, which fills last4Digits.
 */
@Serializable
internal data class UserCardDto(
    @SerialName("id") val id: CardId,
    @SerialName("uid") val uid: Uid,
    @SerialName("trust_card_id") val trustCardId: TrustCardId? = null,
    @SerialName("issuer_bank") val issuerBank: String,
    @SerialName("last4") val last4Digits: String,
    @SerialName("card_network") val cardNetwork: String,
    @SerialName("allowed_auth_methods") val allowedAuthMethods: List<String>,
    @SerialName("expiration_date") val expirationDate: ExpirationDateDto,
    @SerialName("yabank") val yaBank: YaBankDto? = null,
)
