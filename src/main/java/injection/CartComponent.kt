/*
 * Exposes a single getter giving the cart view model's creator.
 */
package injection

import cart.CartViewModel
import viewmodel.ViewModelCreator

/**
 * The cart screen's component; the screen takes its view-model creator from it.
 */
internal interface CartComponent {

    fun viewModelFactory(): ViewModelCreator<CartViewModel>
}
