/*
 * Loads an order's details on the IO dispatcher, using the string parameter as the order's URL. It
 * returns a success result that holds the order's fields plus the merchant's name, or Empty when
 * nothing was loaded.
 */
package payment.details

import app.auth.AuthFacade
import app.concurrency.AppDispatchers
import app.core2.SuspendingUseCase
import app.orderdetails.OrderDetailsRepository
import app.support.awaitOrNull
import app.token.OAuthToken
import com.yandex.pay.inapps.base.api.MerchantData
import order.url.OrderByUrlParams

internal class GetSuccessPaymentDetailsUseCase(
    coroutineDispatchers: AppDispatchers,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val merchantData: MerchantData,
    private val authFacade: AuthFacade,
) : SuspendingUseCase<String, PaymentDetailsResult>(coroutineDispatchers.io) {

    override suspend fun doExecute(params: String): PaymentDetailsResult {
        // The token is wrapped only when one exists. A null token is passed on as null, and the
        // repository is called either way.
        val order = orderDetailsRepository
            .getData(OrderByUrlParams(params, authFacade.token?.let(OAuthToken::of)))
            .awaitOrNull()
        // Any null from awaitOrNull ends up as Empty, whatever caused it, so the result carries no
        // reason for the failure.
        return if (order != null) {
            PaymentDetailsResult.Success(
                orderId = order.orderId,
                currencyCode = order.currencyCode,
                merchantName = merchantData.name.value,
                cart = order.cart,
                paymentMethod = order.paymentMethod,
                isPrepayment = order.isPrepayment,
                metadata = order.metadata
            )
        } else {
            PaymentDetailsResult.Empty
        }
    }
}
