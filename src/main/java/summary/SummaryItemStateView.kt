/*
 * Holds the state for showing the amount-to-pay item: loading or normal, merchant, currency, order
 * sum, the chosen discount and all known discounts keyed by type. It is a plain class with
 * hand-written equals, hashCode and toString covering all eight properties. Instances therefore
 * compare by value like a data class, but have no copy or component functions.
 */
package summary

import com.yandex.pay.inapps.core.finances.FinancialAmount
import java.math.BigDecimal
import currency.CurrencyCode

/**
 * Состояние отображения item'а с суммой к оплате
 */
class SummaryItemStateView(
    val summaryState: SummaryState,
    val merchantName: String?,
    val currencyCode: CurrencyCode,
    val orderSum: FinancialAmount,
    val selectedDiscountType: DiscountType?,
    val discountsMap: Map<DiscountType, Discount>,
    val isClickable: Boolean,
    val countProducts: Int,
) {

    enum class SummaryState {
        NORMAL, LOADING
    }

    data class Discount(
        val discount: BigDecimal,
        val discountedOrderSum: FinancialAmount,
    )

    enum class DiscountType {
        SPLIT
    }

    companion object {
        /**
         * One shared placeholder in loading state, with no merchant, RUB currency, no selected
         * discount, no discounts, not clickable and zero products.
         */
        private val EMPTY = SummaryItemStateView(
            summaryState = SummaryState.LOADING,
            merchantName = null,
            currencyCode = CurrencyCode.RUB,
            orderSum = FinancialAmount.b(),
            selectedDiscountType = null,
            discountsMap = emptyMap(),
            isClickable = false,
            countProducts = 0,
        )

        /**
         * Returns that same instance on every read, so callers can compare against it by reference
         * as well as by value.
         */
        val empty: SummaryItemStateView get() = EMPTY
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SummaryItemStateView) return false

        if (summaryState != other.summaryState) return false
        if (merchantName != other.merchantName) return false
        if (currencyCode != other.currencyCode) return false
        if (orderSum != other.orderSum) return false
        if (selectedDiscountType != other.selectedDiscountType) return false
        if (discountsMap != other.discountsMap) return false
        if (isClickable != other.isClickable) return false
        return countProducts == other.countProducts
    }

    /**
     * Uses the same eight properties as equals, so equal instances hash equal. Nulls count as 0
     * and isClickable as 1 or 0. Each step multiplies the running value by 31 before adding the
     * next property's hash.
     */
    override fun hashCode(): Int {
        var result = summaryState.hashCode()
        result = 31 * result + (merchantName?.hashCode() ?: 0)
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + orderSum.hashCode()
        result = 31 * result + (selectedDiscountType?.hashCode() ?: 0)
        result = 31 * result + discountsMap.hashCode()
        result = 31 * result + (if (isClickable) 1 else 0)
        result = 31 * result + countProducts.hashCode()
        return result
    }

    override fun toString(): String {
        return "SummaryItemStateView(summaryState=$summaryState, merchantName=$merchantName, currencyCode=$currencyCode, orderSum=$orderSum, selectedDiscountType=$selectedDiscountType, discountsMap=$discountsMap, " +
                "isClickable=$isClickable, " +
                "countProducts=$countProducts)"
    }
}
