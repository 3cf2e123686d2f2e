/*
 * Contract for tokenizing card data: it takes an optional OAuth token, the card data and a request
 * body, and returns a Result.
 */
package app.trust

import app.trust.models.ServiceToken
import network.models.tokenization.TokenizationRequestDto
import network.models.tokenization.TokenizationResponseDto

internal interface TrustApi {

    suspend fun tokenize(
        oAuthToken: String?,
        cardData: ServiceToken,
        request: TokenizationRequestDto,
    ): Result<TokenizationResponseDto>
}
