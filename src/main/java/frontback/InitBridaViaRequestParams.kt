/*
 * Groups the request body with the service token, user id and an optional OAuth token; a null
 * oAuthToken is allowed.
 */
package frontback

import app.token.OAuthToken
import app.trust.models.ServiceToken

internal data class InitBridaViaRequestParams(
    val serviceToken: ServiceToken,
    val dto: InitBridaViaRequestDto,
    val uid: String,
    val oAuthToken: OAuthToken?,
)
