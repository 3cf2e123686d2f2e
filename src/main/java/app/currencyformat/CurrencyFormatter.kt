/*
 * Formats a BigDecimal as a localized currency string and drops the fraction digits when they are
 * not wanted.
 */
package app.currencyformat

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object CurrencyFormatter {

    private fun BigDecimal.isWholeNumber(): Boolean {
        // compareTo ignores scale, so 12.00 counts as whole; equals would reject it because 0.00
        // and 0 differ in scale.
        return remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0
    }

    fun formatCurrency(
        currency: Currency,
        locale: Locale,
        value: BigDecimal,
        roundToWhole: Boolean
    ): String {
        val format = NumberFormat.getCurrencyInstance(locale)
        format.currency = currency
        val shouldHideFraction = value.isWholeNumber() || roundToWhole
        if (shouldHideFraction) {
            // This rounds rather than truncates, using the format's default HALF_EVEN mode, so
            // 12.5 with roundToWhole prints as 12 and 13.5 as 14.
            format.maximumFractionDigits = 0
        }
        return format.format(value)
    }
}
