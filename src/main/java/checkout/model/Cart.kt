/*
 * Models a cart: required items and total, plus optional cart and external ids, coupons, discounts
 * and measurements.
 */
package checkout.model

import com.yandex.pay.inapps.core.finances.FinancialAmount
import models.CartId
import models.ExternalId

data class Cart(
    val items: List<CartItem>,
    val total: FinancialAmount,
    val cartId: CartId?,
    val externalId: ExternalId?,
    val coupons: List<Coupon>?,
    val discounts: List<Discount>?,
    val measurements: Measurements?,
)
