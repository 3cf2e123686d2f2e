/*
 * Describes what the cart screen renders: full content with a total, items, currency and an
 * optional split discount, or a shimmer placeholder with a given row count.
 */
package cart

import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartItem
import com.yandex.pay.inapps.core.finances.FinancialAmount
import currency.CurrencyCode

sealed interface CartState {

    data class Content(
        val totalAmount: FinancialAmount,
        val orderList: List<CartItem>,
        val currencyCode: CurrencyCode,
        val splitDiscountSum: FinancialAmount?
    ) : CartState

    data class ShimmerContent(
        val itemCount: Int
    ) : CartState
}
