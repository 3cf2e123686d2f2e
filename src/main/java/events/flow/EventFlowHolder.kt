/*
 * Shares bank events; a replay of 1 hands late collectors the latest one.
 */
package events.flow

import kotlinx.coroutines.flow.MutableSharedFlow
import payments.banks.AvailablePaymentsBank

class EventFlowHolder {
    val events = MutableSharedFlow<AvailablePaymentsBank>(replay = 1)
}
