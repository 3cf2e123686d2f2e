/*
 * Sends a typed TFA code for a split transaction and returns the operation id from the challenge
 * reply. toRequest splits the params into the raw transaction id and a payload that carries only
 * the code. performRequest posts it through PayApi, and toResult drops all of the response except
 * operationId. The reply type and the result mapping are the same as in BackendWalletTokenUseCase.
 */
package backendwallet

import api.pay.PayApi
import app.auth.tfa.SplitCheckElvaZoParams
import app.concurrency.AppDispatchers
import app.core2.BackendUseCase
import app.tfa.ElvaZoChallengeResponseDto
import ec.OperationId
import elvazo.prepayment.PrepaymentCheckElvaZoRequestDto
import seldemex.SplitCheckElvaZoRequest

/**
 * Checks a split TFA code and returns the operation id from the challenge response.
 */
internal class BackendWalletUseCase(
    dispatchers: AppDispatchers,
    private val api: PayApi,
) : BackendUseCase<SplitCheckElvaZoParams, SplitCheckElvaZoRequest, ElvaZoChallengeResponseDto, OperationId>(dispatchers) {

    override fun toRequest(params: SplitCheckElvaZoParams) = SplitCheckElvaZoRequest(
        transactionId = params.transactionId.value,
        payload = PrepaymentCheckElvaZoRequestDto(code = params.code),
    )

    override fun toResult(response: ElvaZoChallengeResponseDto) = response.operationId

    override suspend fun performRequest(request: SplitCheckElvaZoRequest) = api.checkSplitElvaZo(request)
}
