/*
 * Base state holder that maps operation ids to their current status.
 */
package app.state

import ec.OperationId
import ec.OperationStatus
import state2.StateHolder

internal abstract class MapStore(
    initialState: Map<OperationId, OperationStatus>
) : StateHolder<Map<OperationId, OperationStatus>>(initialState)
