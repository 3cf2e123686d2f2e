package paymentmethod

import card.CardNetwork
import cardinfo.BankLogo
import cardinfo.YaBankModel

/**
 * A card saved to the user's account.
 */
data class UserCard(
    val cardId: String,
    val network: CardNetwork,
    val last4Digits: String,
    val bankLogo: BankLogo?,
    val bankData: YaBankModel,
) : CashbackRequest
