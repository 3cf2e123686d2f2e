/*
 * Enum of transaction currencies, each constant carrying its numeric code in code.
 */
package app.types2

/**
 * ISO 4217 numeric currency code of the reader's transaction.
 */
enum class CurrencyCode(val code: Int) {
    EUR(978),
}
