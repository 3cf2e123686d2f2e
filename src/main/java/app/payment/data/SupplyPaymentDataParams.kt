/*
 * Bundles the inputs for supplying payment data: the tokenized card, a bind-after-payment flag,
 * the service and purchase tokens, an optional OAuth token, and the uid.
 */
package app.payment.data

import app.token.OAuthToken
import cards.PurchaseToken
import app.trust.models.ServiceToken
import payment.token.TokenizedCardData

data class SupplyPaymentDataParams(
    val tokenizeResult: TokenizedCardData,
    val isCardBindAfterPayment: Boolean,
    val serviceToken: ServiceToken,
    val oAuthToken: OAuthToken?,
    val purchaseToken: PurchaseToken,
    val uid: String
)
