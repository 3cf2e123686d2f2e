/*
 * Exposes a CashbackViewModel factory, plus a nested ComponentCreator type parameterized by this
 * provider.
 */
package config2

import app.cashback2.CashbackViewModel
import component.ComponentCreator

interface ConfigProvider {
    val config: CashbackViewModel.CashbackViewModelFactory

    interface ConfigComponent : ComponentCreator<ConfigProvider>
}
