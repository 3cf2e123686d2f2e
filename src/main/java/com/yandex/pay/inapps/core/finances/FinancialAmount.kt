/*
 * Holds a non-negative money amount as a BigDecimal and carries it across Parcel, Java and kotlinx
 * serialization. Each constructor that takes a value rejects negatives through checkNonNegative,
 * and subtract turns that rejection into null. Equality is by numeric value regardless of scale,
 * and hashCode is kept consistent with it. The Parcel form is the decimal string written by
 * writeAmount and read back by fromParcel, and all formatting hands value to CurrencyFormatter.
 */
package com.yandex.pay.inapps.core.finances

import amounts.toFinancialAmount
import android.os.Parcel
import android.os.Parcelable
import app.currencyformat.CurrencyFormatter
import app.amount.errors.AmountException
import app.serialization.FinancialAmountSerializer
import java.io.Serializable
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

/**
 * В нем применяется BigDecimal для точных значений сумм.
 */
@kotlinx.serialization.Serializable(with = FinancialAmountSerializer::class)
public class FinancialAmount : Parcelable, Serializable {
    /**
     * Числовое сумма финансовой суммы
     */
    public val value: BigDecimal

    public constructor() {
        this.value = BigDecimal.ZERO
    }

    public constructor(amount: String) {
        // BigDecimal(String) throws NumberFormatException for text that isn't a number, before the
        // sign check runs.
        this.value = BigDecimal(amount)
        this.checkNonNegative()
    }

    public constructor(amount: BigDecimal) {
        this.value = amount
        this.checkNonNegative()
    }

    /**
     * Проверяет, что сумма неотрицательна.
     *
     * @throws AmountException.NonPositiveAmountException если сумма отрицательна.
     */
    private fun checkNonNegative() {
        if (value < BigDecimal.ZERO) {
            throw AmountException.NonPositiveAmountException()
        }
    }

    override fun describeContents(): Int = 0

    /**
     * compareTo ignores scale, so 1.0 and 1.00 are equal here, although BigDecimal.equals would
     * treat them as different.
     */
    override fun equals(other: Any?): Boolean =
        other is FinancialAmount && value.compareTo(other.value) == 0

    /**
     * Hashes the value with trailing zeros stripped so that equal amounts agree: 1.50 and 1.5 both
     * hash as 1.5. Zero gets a fixed 0 so that every scale of zero hashes the same.
     */
    override fun hashCode(): Int = if (value.signum() == 0) 0 else value.stripTrailingZeros().hashCode()

    /**
     * Returns null when the result would be negative. For example, 5 minus 7 gives -2, the
     * constructor throws, and null comes back, while 7 minus 5 gives an amount of 2.
     */
    public fun subtract(second: FinancialAmount): FinancialAmount? {
        return try {
            FinancialAmount(value.subtract(second.value))
        } catch (exception: AmountException.NonPositiveAmountException) {
            null
        }
    }

    public fun formatForLanguageTag(localeTag: String, currencyCode: String, endingText: Boolean = false): String {
        // Currency.getInstance throws IllegalArgumentException for a code that isn't a known ISO
        // 4217 currency. An ill-formed locale tag does not throw and yields an undefined locale.
        return CurrencyFormatter
            .formatCurrency(java.util.Currency.getInstance(currencyCode),
                java.util.Locale.forLanguageTag(localeTag),
                value,
                endingText)
    }

    public fun formatWithLocale(locale: Locale, currencyCode: String, endingText: Boolean = false): String {
        return CurrencyFormatter
            .formatCurrency(java.util.Currency.getInstance(currencyCode), locale, value, endingText)
    }

    public fun formatWithCurrency(locale: Locale, currency: Currency, endingText: Boolean = false): String {
        return CurrencyFormatter
            .formatCurrency(currency, locale, value, endingText)
    }

    override fun toString(): String = value.toString()

    override fun writeToParcel(out: Parcel, flags: Int) {
        writeAmount(this, out, flags)
    }

    public companion object {
        /**
         * Константа для нулевой суммы
         */
        private val zero = FinancialAmount(BigDecimal.ZERO)

        /**
         * Возвращает нулевую сумму
         */
        public fun getZero(): FinancialAmount = zero

        @Suppress("unused")
        @JvmField
        public val CREATOR: Parcelable.Creator<FinancialAmount> = AmountCreator()

        public fun fromParcel(parcel: Parcel): FinancialAmount =
            parcel.readString()?.toFinancialAmount() ?: FinancialAmount(BigDecimal.ZERO)

        public fun writeAmount(amount: FinancialAmount, parcel: Parcel, flags: Int) {
            // value.toString() can give exponent form for some scales, such as 1E+3 instead of
            // plain digits.
            parcel.writeString(amount.value.toString())
        }
    }

    public class AmountCreator : Parcelable.Creator<FinancialAmount> {
        override fun createFromParcel(parcel: Parcel): FinancialAmount = fromParcel(parcel)
        override fun newArray(size: Int): Array<FinancialAmount?> = arrayOfNulls(size)
    }
}
