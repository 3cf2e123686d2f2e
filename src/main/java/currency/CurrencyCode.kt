/*
 * Because mapping is by name, each constant must spell its wire counterpart exactly.
 */
package currency

/**
 * The currency of an order as the SDK's own models carry it; app.converter.CurrencyConverter maps
 * the wire enum onto it by name.
 */
enum class CurrencyCode {
    RUB, BYN, USD, EUR, KZT, UAH, AMD, GEL, AZN, KGS, GBP, SEK, PLN, INR, CZK, CAD, BRL, AUD, UZS,
}
