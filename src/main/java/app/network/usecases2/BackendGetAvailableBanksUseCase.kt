/*
 * Overrides the two UnitUseCase hooks. fetchData issues a PayApi request with a default
 * AvailableBanksRequest, and toResult maps the LoyaltyInfo response into AvailableBanksData.
 */
package app.network.usecases2

import api.pay.PayApi
import app.concurrency.AppDispatchers
import app.core2.UnitUseCase
import models3.LoyaltyInfo
import payments.banks.AvailableBanksData
import payments.banks.AvailablePaymentsBank
import sbp.AvailableBanksRequest

/**
 * Loads the SBP member banks (api/v3/sbp_members) the bank choice lists.
 */
internal class BackendGetAvailableBanksUseCase(
    dispatchers: AppDispatchers,
    private val api: PayApi,
) : UnitUseCase<LoyaltyInfo, AvailableBanksData>(dispatchers) {

    override suspend fun fetchData(): Result<LoyaltyInfo> = api.getAvailableBanks(AvailableBanksRequest())

    override fun toResult(response: LoyaltyInfo): AvailableBanksData = AvailableBanksData(
        availablePaymentsBanksList = response.banks.map {
            // Each bank keeps its member id, both names and its deep-link template, in the
            // response's order.
            AvailablePaymentsBank.BankData(it.memberId, it.memberName, it.memberNameRus, it.deepLinkTemplate)
        },
        popularBanksIdsList = response.popularBanks.map(AvailableBanksData::PopularBankId),
    )
}
