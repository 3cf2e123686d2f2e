/*
 * Exposes a split view model factory, created through the nested settings provider.
 */
package payment.settings

import app.split.SplitViewModel
import component.ComponentCreator

interface PaymentSettings {

    val settings: SplitViewModel.SplitViewModelFactory

    interface SettingsProvider : ComponentCreator<PaymentSettings>
}
