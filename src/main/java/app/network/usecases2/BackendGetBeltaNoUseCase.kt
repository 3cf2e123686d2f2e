/*
 * Fetches a string-keyed map of bank logo DTOs from PayApi and turns it into a map of BankLogo
 * values with the same keys.
 */
package app.network.usecases2

import app.concurrency.AppDispatchers
import app.converter.AmountRangeConverter
import app.core2.UnitUseCase
import cardinfo.BankLogo
import api.pay.PayApi
import models2.BankLogoDto

internal class BackendGetBeltaNoUseCase(
    dispatchers: AppDispatchers,
    private val beltaNoConverter: AmountRangeConverter,
    private val api: PayApi
) : UnitUseCase<Map<String, BankLogoDto>, Map<String, BankLogo>>(dispatchers) {

    override suspend fun fetchData(): Result<Map<String, BankLogoDto>> {
        return api.getBeltaNo()
    }

    override fun toResult(response: Map<String, BankLogoDto>): Map<String, BankLogo> {
        // Only values go through the converter. Keys come from a map and so are unique, which
        // means toMap drops nothing. An empty response gives an empty map.
        return response.map { (key, value) -> key to beltaNoConverter.convert(value) }.toMap()
    }
}
