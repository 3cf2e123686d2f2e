/*
 * Bundles the request body with its tokens; the OAuth token may be absent.
 */
package network.models.tokenization

import app.token.OAuthToken
import app.trust.models.ServiceToken

data class TokenizationRequestParams(
    val oAuthToken: OAuthToken?,
    val serviceToken: ServiceToken,
    val dto: TokenizationRequestDto
)
