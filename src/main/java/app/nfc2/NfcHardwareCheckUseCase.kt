/*
 * Reads whether NFC is reported as enabled by the hardware contract, sends that value to the error
 * reporter as an IsSupportedFeature event, and returns it.
 */
package app.nfc2

import app.concurrency.AppDispatchers
import app.core2.SuspendingUseCase
import app.nfc.feature.IsSupportedFeature
import metrics.ErrorReporter

internal class NfcHardwareCheckUseCase(
    dispatchers: AppDispatchers,
    private val nfcHardWareContract: NfcHardwareContract,
    private val mertica: ErrorReporter,
) : SuspendingUseCase<Unit, Boolean>(dispatchers.mainImmediate) {

    override suspend fun doExecute(
        data: Unit,
    ): Boolean {

        val isEnabled = nfcHardWareContract.isEnabled

        val event = IsSupportedFeature(isEnabled)

        mertica.sendEvent(event)

        return isEnabled
    }
}
