/*
 * Builds a resend request from a transaction id, sends it through PayApi and keeps only the
 * operationId of the challenge reply. The three overrides chain by type, each one's output feeding
 * the next as BackendUseCase's type arguments lay out.
 */
package backendwallet

import api.pay.PayApi
import app.concurrency.AppDispatchers
import app.core2.BackendUseCase
import app.tfa.ElvaZoChallengeResponseDto
import ec.OperationId
import payment.model.TransactionId
import seldemex.SplitResendElvaZoRequest

/**
 * Asks the backend to resend the split TFA code for a transaction.
 */
internal class BackendWalletTokenUseCase(
    dispatchers: AppDispatchers,
    private val api: PayApi,
) : BackendUseCase<TransactionId, SplitResendElvaZoRequest, ElvaZoChallengeResponseDto, OperationId>(dispatchers) {

    override fun toRequest(params: TransactionId) = SplitResendElvaZoRequest(transactionId = params.value)

    override fun toResult(response: ElvaZoChallengeResponseDto) = response.operationId

    override suspend fun performRequest(request: SplitResendElvaZoRequest) = api.resendSplitElvaZo(request)
}
