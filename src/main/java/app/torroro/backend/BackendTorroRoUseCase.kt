package app.torroro.backend

import app.torroro.TokenizationInput
import app.concurrency.AppDispatchers
import app.core2.BackendUseCase
import app.trust.TrustApi
import network.models.tokenization.TokenizationRequestDto
import network.models.tokenization.TokenizationRequestParams
import network.models.tokenization.TokenizationResponseDto
import network.models.tokenization.TokenizeCardDataDto
import network.models.tokenization.TokenizeContextDto
import payment.token.TokenizedCardData

/**
 * Supplies request building, the TrustApi call and response mapping for card tokenization.
 */
internal class BackendTorroRoUseCase(
    dispatchers: AppDispatchers,
    private val api: TrustApi
) : BackendUseCase<TokenizationInput.Params,
        TokenizationRequestParams,
        TokenizationResponseDto,
        TokenizedCardData>(dispatchers) {

    /**
     * Argument order must match tokenize: oAuthToken, serviceToken, then the request body.
     */
    override suspend fun performRequest(params: TokenizationRequestParams) = api.tokenize(
        params.oAuthToken,
        params.serviceToken,
        params.dto
    )

    /**
     * Both tokens travel beside the body rather than inside it; paymentMethod is always "card"
     * here.
     */
    override fun buildRequest(input: TokenizationInput.Params) = TokenizationRequestParams(
        input.oAuthToken,
        input.serviceToken,
        TokenizationRequestDto(
            paymentMethod = "card",
            cardData = input.cardData.let {
                TokenizeCardDataDto(
                    pan = it.pan,
                    expirationYear = it.expirationYear,
                    expirationMonth = it.expirationMonth,
                    cvn = it.cvn
                )
            },
            context = input.context.let {
                TokenizeContextDto(
                    uid = it.uid,
                    loginId = it.loginId,
                    operation = it.operation,
                    operationId = it.operationId
                )
            }
        )
    )

    /**
     * Only pmd and psd of tokenizeResult reach the caller.
     */
    override fun mapResponse(dto: TokenizationResponseDto) = TokenizedCardData(
        pmd = dto.tokenizeResult.pmd,
        psd = dto.tokenizeResult.psd
    )
}
