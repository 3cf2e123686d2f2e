package cartmapping

import cart.CartState
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartArgs
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartItem
import com.yandex.pay.inapps.core.finances.FinancialAmount

/**
 * The cart screen's content for the order it was opened with; the discount is the sum of the
 * order's discount lines, none when it has none.
 */
internal fun CartArgs.toCartState(): CartState.Content = CartState.Content(
    totalAmount = totalAmount,
    orderList = items,
    currencyCode = currencyCode,
    splitDiscountSum = items.filterIsInstance<CartItem.Discount>()
        .takeIf { it.isNotEmpty() }
        ?.let { discounts -> FinancialAmount(discounts.sumOf { it.amount.value }) },
)
