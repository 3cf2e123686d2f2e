/*
 * Groups an order's identifiers, payment method, currency, cart, metadata, required fields,
 * available and anonymous payment-method sets, discounts and prepayment flag in one data class. It
 * also derives a list of discount slugs from the discounts.
 */
package order.url

import models2.PaymentMethod
import app.support.addIfNotNull
import checkout.CheckoutOrderId
import checkout.model.Cart
import checkout.model.RequiredFields
import com.yandex.pay.inapps.base.api.Metadata
import com.yandex.pay.inapps.base.api.OrderId
import currency.CurrencyCode
import domain.discount.Discounts
import app.payment.method.PaymentMethod as PaymentMethodType

/**
 * ⚠️ Internal entity.
 */
data class OrderByUrlDetails(
    val orderId: OrderId,
    val paymentMethod: PaymentMethod?,
    val checkoutOrderId: CheckoutOrderId,
    val currencyCode: CurrencyCode,
    val cart: Cart,
    val metadata: Metadata?,
    val requiredFields: RequiredFields,
    val availablePaymentMethods: Set<PaymentMethodType>,
    val anonymousPaymentMethods: Set<PaymentMethodType>,
    val discounts: Discounts?,
    val isPrepayment: Boolean,
    val preselectedConstructor: String?
) {
    /**
     * The getter builds a new list on every read, so the result always reflects the current
     * discounts.
     */
    val discountSlugs: List<DiscountSlug>
        get() {
            return buildList {
                // The safe-call chain gives null when discounts, discountMethods or splitDiscount
                // is null, so the list holds at most the split discount's slug.
                addIfNotNull(discounts?.discountMethods?.splitDiscount?.slug)
            }
        }
}
