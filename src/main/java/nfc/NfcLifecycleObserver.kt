/*
 * Hands nfcController to whatever Lifecycle reaches observeLifecycle, so the controller receives
 * that lifecycle's events from then on.
 */
package nfc

import androidx.lifecycle.Lifecycle
import app.nfc2.NfcHardwareCheckUseCase
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.NfcController
import component2.ComponentLifecycleObserver

class NfcLifecycleObserver internal constructor(
    private val isNfcSupportedUseCase: NfcHardwareCheckUseCase,
    private val nfcController: NfcController,
) : ComponentLifecycleObserver {
    override fun observeLifecycle(lifecycle: Lifecycle) {
        // addObserver accepts only a LifecycleObserver, so NfcController must be one.
        lifecycle.addObserver(nfcController)
    }
    companion object
}
