/*
 * Derives the selected billing contact from the contacts map of GetBillingContactsFlowUseCase. It
 * emits null while contacts are still loading, and otherwise the one contact flagged isSelected.
 */
package billing

import app.concurrency.AppDispatchers
import app.core2.DispatchedUseCase
import app.core2.toFlow
import billing.models.BillingContact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetSelectedBillingContactFlowUseCase(
    dispatchers: AppDispatchers,
    private val getBillingContactsFlowUseCase: GetBillingContactsFlowUseCase
) : DispatchedUseCase<Unit, BillingContact?>(dispatchers.mainImmediate) {

    override fun createFlow(params: Unit): Flow<BillingContact?> {

        return getBillingContactsFlowUseCase.toFlow().map { mapByIDs ->
            val selectedId = mapByIDs?.values?.singleOrNull { it.isSelected }
            return@map selectedId
        }
    }
}
