/*
 * Supplies a ContactsState flow for a Unit parameter and hands the mainImmediate dispatcher to its
 * DispatchedUseCase base.
 */
package app.contacts.validation

import app.concurrency.AppDispatchers
import app.core2.DispatchedUseCase
import contacts.ContactsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetContactsStateFlowUseCase(
    dispatchers: AppDispatchers
) : DispatchedUseCase<Unit, ContactsState>(
  dispatchers.mainImmediate
) {
    // Emits no values.
    override fun createFlow(params: Unit): Flow<ContactsState> = flow {
    }
}
