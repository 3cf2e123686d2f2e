package app.payment

import app.auth.AuthFacade
import app.auth.tfa.SplitCheckElvaZoParams
import app.orderdetails.OrderDetailsRepository
import app.support.awaitOrNull
import com.yandex.pay.inapps.base.api.bolt.PaymentData
import ec.OperationId
import order.url.OrderByUrlParams
import payment.model.TransactionId
import elvazo.prepayment.PrepaymentCheckElvaZoParams
import usecase.prepayment.PrepaymentCheckTfaCodeUseCase
import usecase.prepayment.PrepaymentResendTfaCodeUseCase
import usecase.split.SplitCheckTfaCodeUseCase
import usecase.split.SplitResendTfaCodeUseCase

/**
 * Routes code checks and resends to the prepayment or split use cases, depending on the order
 * loaded from paymentUrl.
 */
class ElvaZoChallengeInteractor(
    private val prepaymentCheckElvaZoUseCase: PrepaymentCheckTfaCodeUseCase,
    private val prepaymentResendElvaZoUseCase: PrepaymentResendTfaCodeUseCase,
    private val splitCheckElvaZoUseCase: SplitCheckTfaCodeUseCase,
    private val splitResendElvaZoUseCase: SplitResendTfaCodeUseCase,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val paymentUrlData: PaymentData.PaymentUrlFlowData,
    private val authFacade: AuthFacade
) {

    suspend fun checkCode(code: String, transactionId: String): Result<OperationId> {
        // The order is reloaded on every call; if the load yields null, a failure is returned and
        // no backend call is made.
        val order = orderDetailsRepository.load(OrderByUrlParams(paymentUrlData.paymentUrl, authFacade.token)).awaitOrNull()
            ?: return Result.failure(Exception("isPrepayment is null"))
        if (order.isPrepayment) {
            return prepaymentCheckElvaZoUseCase.executeBackend(PrepaymentCheckElvaZoParams(transactionId, code))
        }
        return splitCheckElvaZoUseCase.executeBackend(SplitCheckElvaZoParams(transactionId, code))
    }

    suspend fun resendCode(transactionId: String): Result<OperationId> {
        val order = orderDetailsRepository.load(OrderByUrlParams(paymentUrlData.paymentUrl, authFacade.token)).awaitOrNull()
            ?: return Result.failure(Exception("isPrepayment is null"))
        if (order.isPrepayment) {
            // Same routing as checkCode, but here the id goes through TransactionId.create.
            return prepaymentResendElvaZoUseCase.executeBackend(TransactionId.create(transactionId))
        }
        return splitResendElvaZoUseCase.executeBackend(TransactionId.create(transactionId))
    }
}
