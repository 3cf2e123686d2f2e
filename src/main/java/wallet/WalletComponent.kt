/*
 * Hands out the CartComponent; a fun interface Factory lets a lambda create the component.
 */
package wallet

import injection.CartComponent

/**
 * The component of the wallet screens (cart); the screens take their components from it.
 */
internal interface WalletComponent {

    fun cartComponent(): CartComponent

    fun interface Factory {
        fun create(): WalletComponent
    }
}
