/*
 * Groups the payment-data request body with its service token, user id and an optional OAuth
 * token.
 */
package frontback

import app.token.OAuthToken
import app.trust.models.ServiceToken

internal data class SupplyPaymentDataRequestParams(
    val dto: SupplyPaymentDataRequestDto,
    val oAuthToken: OAuthToken?,
    val serviceToken: ServiceToken,
    val uid: String,
)
