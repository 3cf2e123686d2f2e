/*
 * Returns a factory whose create call wires one NfcController, an NFC lifecycle observer and a
 * view model factory from a single ComponentDependencies.
 */
package app.feature

import app.nfc.NfcFlowViewModel
import app.nfc2.NfcHardwareCheckUseCase
import app.nfc2.NfcHardwareContractImpl
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.NfcController
import component2.ComponentDependencies
import component2.ComponentLifecycleObserver
import nfc.NfcLifecycleObserver
import routing.RouterSelector

/**
 * Builds the NFC feature's component: one card reader, which the activity's lifecycle observer
 * drives and the scanner's view models share.
 */
internal object FeatureComponentProvider {

    fun factory(): FeatureComponent.Factory = object : FeatureComponent.Factory {
        override fun create(dependencies: ComponentDependencies): FeatureComponent = object : FeatureComponent {
            // Made once per component, and the observer and every view model from childFactory use
            // this same instance.
            private val nfcController = NfcController(dependencies.context2)

            // Built eagerly with the component, and dependencies() always returns this same
            // observer.
            private val lifecycleObserver = NfcLifecycleObserver(
                NfcHardwareCheckUseCase(
                    dependencies.coroutineDispatchers,
                    NfcHardwareContractImpl(dependencies.context2),
                    dependencies.resources,
                ),
                nfcController,
            )

            override fun dependencies(): ComponentLifecycleObserver = lifecycleObserver

            override fun childFactory(): NfcFlowViewModel.Factory = object : NfcFlowViewModel.Factory {
                // This is a getter, not a stored value, so each read builds a new
                // NfcFlowViewModel. RouterSelector's lambdas read analytics and logger only when
                // they are invoked.
                override val viewModel: NfcFlowViewModel
                    get() = NfcFlowViewModel(
                        RouterSelector({ dependencies.analytics2 }, { dependencies.logger }),
                        dependencies.resources,
                        nfcController,
                    )
            }
        }
    }
}
