package app.text.format

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

object LocalizedNumberFormatter {

  // Formats a numeric string for the locale; input that is not a number is returned unchanged.
  fun format(
    locale: Locale,
    value: String,
    forceWhole: Boolean = false,
  ): String {
    return value.toBigDecimalOrNull()
      ?.let { decimal ->
        NumberFormat.getNumberInstance(locale).apply {
          when {
            // Fractions are rounded away by the default HALF_EVEN mode, so "2.5" with forceWhole
            // gives "2".
            decimal.isWholeNumber() || forceWhole -> maximumFractionDigits = 0
          }
        }.format(decimal)
      }
      ?: value
  }

  /**
   * "10.00" has scale 2 but strips to scale 0, so it counts as whole; zero passes first whatever
   * its scale.
   */
  private fun BigDecimal.isWholeNumber(): Boolean =
    signum() == 0 ||
      scale() <= 0 ||
      stripTrailingZeros().scale() <= 0
}
