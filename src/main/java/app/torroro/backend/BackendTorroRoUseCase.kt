/*
 * Tokenizes card data through the trust API as a backend use case. toRequest turns the use case
 * params into request params: an optional OAuth token, a service token, and a card tokenization
 * DTO. performRequest sends those three to the API. toResult keeps only the two token fields of
 * the response.
 */
package app.torroro.backend

import app.concurrency.AppDispatchers
import app.core2.BackendUseCase
import app.token.OAuthToken
import app.trust.TrustApi
import network.models.tokenization.TokenizationRequestDto
import network.models.tokenization.TokenizationRequestParams
import network.models.tokenization.TokenizationResponseDto
import network.models.tokenization.TokenizeCardDataDto
import network.models.tokenization.TokenizeContextDto
import payment.token.TokenizedCardData
import torroro.TorroRoUseCase

internal class BackendTorroRoUseCase(
    dispatchers: AppDispatchers,
    private val api: TrustApi
) : BackendUseCase<TorroRoUseCase.Params,
        TokenizationRequestParams,
        TokenizationResponseDto,
        TokenizedCardData>(dispatchers) {

    /**
     * A missing OAuth token is sent as null, and the service token and DTO go through unchanged.
     */
    override suspend fun performRequest(params: TokenizationRequestParams) = api.tokenize(
        params.oAuthToken?.value,
        params.serviceToken,
        params.dto
    )

    /**
     * A null bearer token yields no OAuthToken rather than wrapping an empty one.
     */
    override fun toRequest(input: TorroRoUseCase.Params) = TokenizationRequestParams(
        input.bearerToken?.let(OAuthToken::of),
        input.serviceToken,
        TokenizationRequestDto(
            method = "card",
            cardData = input.cardDetails.let {
                // The year is sent in its padded form, while the month is passed as stored.
                TokenizeCardDataDto(
                    cardPan = it.cardNumber,
                    cardExpirationYear = it.paddedYear,
                    cardExpirationMonth = it.monthExpiration,
                    cardCvn = it.cvv
                )
            },
            context = input.tokenizationIds.let {
                // Copies the four tokenization ids one to one; op becomes operation and opId
                // becomes operationId.
                TokenizeContextDto(
                    uid = it.uid,
                    loginId = it.loginId,
                    operation = it.op,
                    operationId = it.opId
                )
            }
        )
    )

    /**
     * Every other field of the tokenize result is dropped.
     */
    override fun toResult(dto: TokenizationResponseDto) = TokenizedCardData(
        pmd = dto.tokenizeResult.pmd,
        psd = dto.tokenizeResult.psd
    )
}
