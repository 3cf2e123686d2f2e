/*
 * Enum of terminal countries, each constant carrying its numeric code in code.
 */
package app.types2

/**
 * ISO 3166 numeric country code of the reader's terminal.
 */
enum class CountryCode(val code: Int) {
    FR(250),
}
