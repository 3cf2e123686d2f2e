/*
 * Maps each currency code of the app enum to the constant of the same name in the currency
 * package.
 */
package app.converter

import app.currencycode.CurrencyCode

public class CurrencyConverter {
    /**
     * With no else branch this when compiles only while every source constant is listed, so a
     * constant added to app.currencycode.CurrencyCode needs a matching branch here.
     */
    public fun convert(from: CurrencyCode): currency.CurrencyCode = when(from) {
        CurrencyCode.RUB -> currency.CurrencyCode.RUB
        CurrencyCode.BYN -> currency.CurrencyCode.BYN
        CurrencyCode.USD -> currency.CurrencyCode.USD
        CurrencyCode.EUR -> currency.CurrencyCode.EUR
        CurrencyCode.KZT -> currency.CurrencyCode.KZT
        CurrencyCode.UAH -> currency.CurrencyCode.UAH
        CurrencyCode.AMD -> currency.CurrencyCode.AMD
        CurrencyCode.GEL -> currency.CurrencyCode.GEL
        CurrencyCode.AZN -> currency.CurrencyCode.AZN
        CurrencyCode.KGS -> currency.CurrencyCode.KGS
        CurrencyCode.GBP -> currency.CurrencyCode.GBP
        CurrencyCode.SEK -> currency.CurrencyCode.SEK
        CurrencyCode.PLN -> currency.CurrencyCode.PLN
        CurrencyCode.INR -> currency.CurrencyCode.INR
        CurrencyCode.CZK -> currency.CurrencyCode.CZK
        CurrencyCode.CAD -> currency.CurrencyCode.CAD
        CurrencyCode.BRL -> currency.CurrencyCode.BRL
        CurrencyCode.AUD -> currency.CurrencyCode.AUD
        CurrencyCode.UZS -> currency.CurrencyCode.UZS
    }
}
