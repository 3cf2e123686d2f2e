package cardinfo

import card.CardNetwork
import cards.CardId
import cards.TrustCardId
import pay.uid.Uid
import payment.AuthMethod

/**
 * A card of the user's account as the backend lists it.
 */
data class Card(
    val id: CardId,
    val uid: Uid,
    val trustCardId: TrustCardId?,
    val allowedAuthMethods: List<AuthMethod>,
    val issuerBank: String,
    val network: CardNetwork,
    val last4Digits: String,
    val yaBankModel: YaBankModel,
)
