/*
 * Component interface that exposes the cart view model factory, plus its creator type.
 */
package app.config.api

import cart.CartViewModel
import component.ComponentCreator

internal interface ConfigHolder {
    fun getConfig(): CartViewModel.Factory

    interface ConfigHolderFactory : ComponentCreator<ConfigHolder>
}
