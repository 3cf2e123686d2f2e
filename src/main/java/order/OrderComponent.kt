package order

/**
 * The component of the order screens (payment web view); the screens take their view-model
 * creators from it.
 */
interface OrderComponent {

    fun interface Factory {
        fun create(): OrderComponent
    }
}
