package wallet

/**
 * The component of the wallet screens (cart); the screens take their components from it.
 */
interface WalletComponent {

    fun interface Factory {
        fun create(): WalletComponent
    }
}
