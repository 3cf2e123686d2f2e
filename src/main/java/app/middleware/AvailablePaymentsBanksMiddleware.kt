/*
 * Loads payment banks into the shared banks view state each time the base auth flow or a reload
 * trigger fires, and skips the work once banks are present. The state moves to Loading, then to
 * Data when the backend returns a result, or to Failure with an error message reported when it
 * does not. The bank request runs alongside the logo load, and logos are attached to banks by
 * memberId before the state is published.
 */
package app.middleware

import app.auth.AuthFacade
import app.backend.BackendUseCaseWrapper
import app.banks2.BanksViewState
import app.concurrency.AppScopes
import app.paymentcards.BeltaNoRepository
import app.support.awaitOrNull
import app.token.AuthState
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import metrics.ErrorReporter
import payments.banks.AvailableBanksData
import payments.banks.AvailablePaymentsBank
import cardinfo.BankLogo
import state2.loadUnit

class AvailablePaymentsBanksMiddleware(
    coroutineScopes: AppScopes,
    private val availablePaymentsBanksRepository: BanksViewState,
    private val getAvailablePaymentsBanksDataUseCase: BackendUseCaseWrapper,
    private val beltaNoRepository: BeltaNoRepository,
    private val authFacade: AuthFacade,
    private val metrica: ErrorReporter
) : ReloadableMiddleware<AuthState>(coroutineScopes, authFacade.stateFlow) {

    override suspend fun loadData(value: AuthState) {
        coroutineScope {
            // Once the state holds banks, later auth changes and triggers return here without
            // sending a new request.
            if (availablePaymentsBanksRepository.state.value.hasBanks) {
                return@coroutineScope
            }
            availablePaymentsBanksRepository.update { BanksViewState.State.Loading }
            val deferredBanks =
                async { getAvailablePaymentsBanksDataUseCase.execute(Unit).getOrNull() }
            // Logos are loaded while the banks request is running
            val beltaNo = loadUnit(beltaNoRepository).awaitOrNull()
            // A failed backend call becomes null through getOrNull; a null logo map still
            // publishes the banks, with every bankLogo left null.
            val availableBanksData = deferredBanks.await()
            if (availableBanksData != null) {
                publishBanks(availableBanksData, beltaNo)
            } else {
                availablePaymentsBanksRepository.update { BanksViewState.State.Failure }
                metrica.reportMessage("NullAvailableBanksAfterLoading")
            }
        }
    }

    private fun publishBanks(
        availableBanksData: AvailableBanksData,
        beltaNo: Map<String, BankLogo>?
    ) {
        availablePaymentsBanksRepository.update {
            // For example, banks with memberIds A and B and popular ids B and C give a popular
            // list holding only B.
            val banks: List<AvailablePaymentsBank> =
                availableBanksData.availablePaymentsBanksList.map { availableBank ->
                    AvailablePaymentsBank(
                        data = availableBank,
                        bankLogo = beltaNo?.get(availableBank.memberId)
                    )
                }

            // Popular ids are matched on memberId. Ids with no matching bank are
            // dropped.
            val popularBanks: List<AvailablePaymentsBank> =
                availableBanksData.popularBanksIdsList.mapNotNull { bankId ->
                    banks.find { it.data.memberId == bankId.value }
                }

            BanksViewState.State.Data(
                banksSet = banks.toSet(),
                popularBanksSet = popularBanks.toSet()
            )
        }
    }
}
