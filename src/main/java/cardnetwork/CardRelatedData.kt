package cardnetwork

/**
 * Represents data related to a card network.
 *
 * @property param The parameter associated with the card network.
 * @property cardNetworkPattern The pattern associated with the card network.
 */
data class CardRelatedData<T>(
    val param: T,
    val cardNetworkPattern: CardNetworkPattern,
)
