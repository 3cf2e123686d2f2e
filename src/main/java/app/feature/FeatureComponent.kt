/*
 * Contract for the feature's component, exposing its lifecycle observer and the NFC flow view
 * model factory; the nested Factory builds it from ComponentDependencies.
 */
package app.feature

import app.nfc.NfcFlowViewModel
import component2.ComponentDependencies
import component2.ComponentLifecycleObserver
import feature.Component

internal interface FeatureComponent : Component {
    fun dependencies(): ComponentLifecycleObserver

    fun childFactory(): NfcFlowViewModel.Factory

    interface Factory {
        fun create(dependencies: ComponentDependencies): FeatureComponent
    }
}
