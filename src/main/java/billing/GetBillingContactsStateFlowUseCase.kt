/*
 * Exposes the repository's observed billing contacts state as this use case's flow. The StateFlow
 * is returned directly, so each collector gets the current state at once and then every later
 * change.
 */
package billing

import app.concurrency.AppDispatchers
import app.core2.DispatchedUseCase
import billing.data.BillingContactsRepository
import billing.models.BillingContactsState
import kotlinx.coroutines.flow.StateFlow

class GetBillingContactsStateFlowUseCase(
    dispatchers: AppDispatchers,
    private val billingContactsRepository: BillingContactsRepository
) : DispatchedUseCase<Unit, BillingContactsState>(dispatchers.mainImmediate) {

    override fun createFlow(params: Unit): StateFlow<BillingContactsState> {
        return billingContactsRepository.observe()
    }
}
