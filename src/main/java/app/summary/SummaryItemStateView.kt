/*
 * State for the order summary: load state, merchant, currency, order sum, product count and
 * clickability. It also holds discounts keyed by type and an optional selected discount type.
 */
package app.summary

import com.yandex.pay.inapps.core.finances.FinancialAmount
import java.math.BigDecimal
import currency.CurrencyCode

data class SummaryItemStateView(
    val summaryState: SummaryState,
    val merchantName: String?,
    val currencyCode: CurrencyCode,
    val orderSum: FinancialAmount,
    val selectedDiscountType: DiscountType?,
    val discountsMap: Map<DiscountType, Discount>,
    val isClickable: Boolean,
    val countProducts: Int
) {
    enum class SummaryState {
        NORMAL,
        LOADING
    }

    enum class DiscountType {
        SPLIT
    }

    /**
     * Pairs a discount amount with the order sum after that discount.
     */
    data class Discount(
        val discount: BigDecimal,
        val discountedOrderSum: FinancialAmount
    )

    companion object {
        /**
         * Default state: loading, no merchant, roubles, zero sum, no discount selected or listed,
         * not clickable and zero products.
         */
        val EMPTY = SummaryItemStateView(
            summaryState = SummaryState.LOADING,
            merchantName = null,
            currencyCode = CurrencyCode.RUB,
            orderSum = FinancialAmount.getZero(),
            selectedDiscountType = null,
            discountsMap = mapOf(),
            isClickable = false,
            countProducts = 0
        )
    }
}
