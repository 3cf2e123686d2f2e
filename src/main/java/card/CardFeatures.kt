package card

/**
 * The component of the card payment screens (loading, 3-D Secure); the screens take their
 * view-model creators from it.
 */
interface CardFeatures {

    fun interface Factory {
        fun create(): CardFeatures
    }
}
