/*
 * Bundles the order id, payment method and discount slugs as value-compared session parameters.
 */
package app.session

import checkout.CheckoutOrderId
import app.payment.method.PaymentMethod
import order.url.DiscountSlug

data class SessionBindingParams(
    val checkoutOrderId: CheckoutOrderId,
    val paymentMethod: PaymentMethod,
    val discountSlugList: List<DiscountSlug>,
)
