/*
 * Lists nineteen currency codes as enum constants.
 */
package app.currencycode

enum class CurrencyCode {
    RUB,
    BYN,
    USD,
    EUR,
    KZT,
    UAH,
    AMD,
    GEL,
    AZN,
    KGS,
    GBP,
    SEK,
    PLN,
    INR,
    CZK,
    CAD,
    BRL,
    AUD,
    UZS,
}
