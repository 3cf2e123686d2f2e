/*
 * Sends an entered code, or a request to resend it, for a transaction to one of two backend use
 * cases. Both methods first load the order for the payment URL in paymentUrlData, with the current
 * auth token wrapped as OAuthToken when one exists. They then use the prepayment use case if the
 * order's isPrepayment is true, and the split one otherwise. No state is kept between calls.
 */
package app.payment

import app.auth.AuthFacade
import app.auth.tfa.SplitCheckElvaZoParams
import app.orderdetails.OrderDetailsRepository
import app.support.awaitOrNull
import app.token.OAuthToken
import com.yandex.pay.inapps.base.api.bolt.PaymentData
import ec.OperationId
import order.url.OrderByUrlParams
import payment.model.TransactionId
import elvazo.prepayment.PrepaymentCheckElvaZoParams
import usecase.discount.MaxDiscountRateUseCase
import usecase.discount.SplitDiscountUseCase
import wallet.WalletUseCase
import wallet.WalletTokenUseCase

internal class ElvaZoChallengeInteractor(
    private val prepaymentCheckElvaZoUseCase: MaxDiscountRateUseCase,
    private val prepaymentResendElvaZoUseCase: SplitDiscountUseCase,
    private val splitCheckElvaZoUseCase: WalletUseCase,
    private val splitResendElvaZoUseCase: WalletTokenUseCase,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val paymentUrlData: PaymentData.PaymentUrlFlowData,
    private val authFacade: AuthFacade
) {

    suspend fun checkCode(code: String, transactionId: TransactionId): Result<OperationId> {
        // If awaitOrNull yields null, the method returns a failed Result and no use case runs;
        // resendCode repeats this same lookup on every call.
        val order = orderDetailsRepository.getData(OrderByUrlParams(paymentUrlData.paymentUrl, authFacade.token?.let(::OAuthToken))).awaitOrNull()
            ?: return Result.failure(Exception("isPrepayment is null"))
        if (order.isPrepayment) {
            return prepaymentCheckElvaZoUseCase.executeBackend(PrepaymentCheckElvaZoParams(transactionId, code))
        }
        // Reached for any loaded order whose isPrepayment is false, with the same transactionId
        // and code.
        return splitCheckElvaZoUseCase.executeBackend(SplitCheckElvaZoParams(transactionId, code))
    }

    suspend fun resendCode(transactionCode: TransactionId): Result<OperationId> {
        val order = orderDetailsRepository.getData(OrderByUrlParams(paymentUrlData.paymentUrl, authFacade.token?.let(::OAuthToken))).awaitOrNull()
            ?: return Result.failure(Exception("isPrepayment is null"))
        if (order.isPrepayment) {
            // Same routing as checkCode.
            return prepaymentResendElvaZoUseCase.executeBackend(transactionCode)
        }
        return splitResendElvaZoUseCase.executeBackend(transactionCode)
    }
}
