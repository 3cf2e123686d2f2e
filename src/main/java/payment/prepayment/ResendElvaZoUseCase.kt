/*
 * Asks the pay API to resend the challenge for a prepayment transaction. It builds the request
 * from the transaction id alone and turns the operation id value in the response into an
 * OperationId.
 */
package payment.prepayment

import api.pay.PayApi
import app.concurrency.AppDispatchers
import app.core2.BackendUseCase
import app.tfa.ElvaZoChallengeResponseDto
import payment.model.TransactionId
import ec.OperationId
import pay.prepayment.ResendElvaZoRequest

internal class ResendElvaZoUseCase(
    dispatchers: AppDispatchers,
    private val api: PayApi
) : BackendUseCase<TransactionId, ResendElvaZoRequest, ElvaZoChallengeResponseDto, OperationId>(dispatchers) {

    override fun toRequest(params: TransactionId) = ResendElvaZoRequest(
        transactionId = params.value
    )

    /**
     * The token from the response becomes the OperationId, as in CheckElvaZoUseCase.
     */
    override fun toResult(response: ElvaZoChallengeResponseDto) = response.operationId.value.let { token ->
        OperationId(token)
    }

    override suspend fun performRequest(request: ResendElvaZoRequest) = api.resendPrepaymentElvaZo(request)
}
