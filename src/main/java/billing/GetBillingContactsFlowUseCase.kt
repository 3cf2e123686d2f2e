/*
 * Turns the billing contacts state stream into a stream of nullable maps keyed by contact id. It
 * builds on GetBillingContactsStateFlowUseCase and hands the main-immediate dispatcher to
 * DispatchedUseCase.
 */
package billing

import app.concurrency.AppDispatchers
import app.core2.DispatchedUseCase
import app.core2.toFlow
import billing.models.BillingContact
import billing.models.BillingContactsState
import contacts.ContactId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetBillingContactsFlowUseCase(
    dispatchers: AppDispatchers,
    private val getBillingContactsStateFlowUseCase: GetBillingContactsStateFlowUseCase
) : DispatchedUseCase<Unit, Map<ContactId, BillingContact>?>(dispatchers.mainImmediate) {

    override fun createFlow(params: Unit): Flow<Map<ContactId, BillingContact>?> {
        // This when is an expression, so it must cover every BillingContactsState case: Loading
        // becomes null and Loaded becomes its contacts map.
        return getBillingContactsStateFlowUseCase.toFlow().map { state ->
            when (state) {
                is BillingContactsState.Loaded -> state.contacts
                is BillingContactsState.Loading -> null
            }
        }
    }
}
