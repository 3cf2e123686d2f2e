/*
 * Checks a code for a prepayment transaction and returns the operation id from the challenge
 * response. toRequest puts the transaction id into the request and the code into its body.
 * performRequest sends it through the pay API, and toResult keeps only the operation id value.
 */
package payment.prepayment

import api.pay.PayApi
import app.concurrency.AppDispatchers
import app.core2.BackendUseCase
import app.tfa.ElvaZoChallengeResponseDto
import ec.OperationId
import elvazo.prepayment.PrepaymentCheckElvaZoParams
import elvazo.prepayment.PrepaymentCheckElvaZoRequestDto
import pay.prepayment.CheckElvaZoRequest

internal class CheckElvaZoUseCase(
    dispatchers: AppDispatchers,
    private val api: PayApi,
) : BackendUseCase<PrepaymentCheckElvaZoParams, CheckElvaZoRequest, ElvaZoChallengeResponseDto, OperationId>(dispatchers) {

    override fun toRequest(params: PrepaymentCheckElvaZoParams) = CheckElvaZoRequest(
        transactionId = params.transactionId.value,
        body = PrepaymentCheckElvaZoRequestDto(
            code = params.code
        ),
    )

    protected override fun toResult(response: ElvaZoChallengeResponseDto) = OperationId(
        value = response.operationId.value
    )

    protected override suspend fun performRequest(request: CheckElvaZoRequest) = api.checkPrepaymentElvaZo(request)
}
