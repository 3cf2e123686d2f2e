/*
 * Its flow replays one value, so a collector that subscribes late still gets the latest e-mail or
 * null.
 */
package billing

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Carries the e-mail the billing e-mail screen collects back to the payment that asked for it.
 */
class BillingEmailBridge {
    val emailFlow = MutableSharedFlow<String?>(replay = 1)
}
