/*
 * Bundles the purchase token, an optional OAuth token, the service token and the uid into one
 * value.
 */
package payment.tokenization

import app.token.OAuthToken
import app.trust.models.ServiceToken

data class InitBridaViaDataParams(
    val purchaseToken: String,
    val oAuthToken: OAuthToken?,
    val serviceToken: ServiceToken,
    val uid: String
)
