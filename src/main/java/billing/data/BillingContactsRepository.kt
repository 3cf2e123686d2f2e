/*
 * Starts a StateHolder at Loading and exposes its state through observe.
 */
package billing.data

import billing.models.BillingContactsState
import state2.StateHolder

/**
 * The user's billing contacts as the flow last loaded them; loading until then.
 */
class BillingContactsRepository : StateHolder<BillingContactsState>(BillingContactsState.Loading) {

    fun observe() = state
}
