/*
 * Pairs a coupon's monetary value with optional status and description text.
 */
package checkout.model

import com.yandex.pay.inapps.core.finances.FinancialAmount

data class Coupon(
    val value: FinancialAmount,
    val status: String?,
    val description: String?,
)
