/*
 * Asks the pay API for the meta info of a payment URL on the IO dispatcher, then reports whether
 * the last transaction status is SUCCESS.
 */
package payment.details

import api.pay.PayApi
import app.concurrency.AppDispatchers
import app.core2.SuspendingUseCase
import paymenturl.PaymentUrlInfoRequest
import network.models.redirect.PaymentUrlMetaInfoDto
import network.models.redirect.SimplifiedPaymentStatus

internal class IsPaymentCompletedUseCase(
    coroutineDispatchers: AppDispatchers,
    private val api: PayApi,
) : SuspendingUseCase<String, Boolean>(coroutineDispatchers.io) {

    override suspend fun doExecute(params: String): Boolean {
        val request = PaymentUrlInfoRequest(
            paymentUrlRequestDto = PaymentUrlMetaInfoDto(
                paymentUrl = params
            )
        )
        // A failed call becomes null here instead of throwing.
        val paymentInfo = api.getPaymentUrlMetaInfo(request).getOrNull()
        // A null info or null status never equals SUCCESS, so failures and every other status both
        // give false.
        return paymentInfo?.lastTransactionStatus == SimplifiedPaymentStatus.SUCCESS
    }
}
