/*
 * Models the outcome of loading payment details: either the single Empty object or a Success that
 * holds the order's data and the merchant name.
 */
package payment.details

import checkout.model.Cart
import com.yandex.pay.inapps.base.api.Metadata
import com.yandex.pay.inapps.base.api.OrderId
import currency.CurrencyCode
import models2.PaymentMethod

sealed interface PaymentDetailsResult {
    object Empty : PaymentDetailsResult

    /**
     * Only paymentMethod and metadata may be null. Every other field must be present.
     */
    data class Success(
        val orderId: OrderId,
        val currencyCode: CurrencyCode,
        val merchantName: String,
        val cart: Cart,
        val paymentMethod: PaymentMethod?,
        val isPrepayment: Boolean,
        val metadata: Metadata?
    ) : PaymentDetailsResult
}
