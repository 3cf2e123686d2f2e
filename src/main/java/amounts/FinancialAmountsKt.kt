/*
 * Converts strings to FinancialAmount, with a variant returning null if construction throws.
 */
package amounts

import com.yandex.pay.inapps.core.finances.FinancialAmount

internal fun String.toFinancialAmount(): FinancialAmount = FinancialAmount(this)

internal fun String.toFinancialAmountOrNull(): FinancialAmount? = try {
    FinancialAmount(this)
} catch (_: Throwable) {
    null
}
