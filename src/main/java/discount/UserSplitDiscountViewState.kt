/*
 * Holds a discount amount and two display flags for a split-discount view.
 */
package discount

import java.math.BigDecimal

data class UserSplitDiscountViewState(
    val discount: BigDecimal,
    val isDiscountUntil: Boolean,
    val hideViewWhenZeroDiscount: Boolean
) {
    companion object {
        /**
         * Zero discount, isDiscountUntil off and hideViewWhenZeroDiscount on.
         */
        fun getDefault() = UserSplitDiscountViewState(
            discount = BigDecimal.ZERO,
            isDiscountUntil = false,
            hideViewWhenZeroDiscount = true
        )
    }
}
