/*
 * Builds a bank logo by running both its short and circle logo through AmountConverter, so either
 * one may come out null.
 */
package app.converter

import cardinfo.BankLogo
import models2.BankLogoDto

public class AmountRangeConverter {
    public fun convert(from: BankLogoDto): BankLogo = BankLogo(
        shortLogo = AmountConverter.convert(from.shortLogo),
        circleLogo = AmountConverter.convert(from.circleLogo)
    )
}
