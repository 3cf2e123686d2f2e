package cardnetwork

/**
 * Represents the number intervals associated with a card network.
 *
 * @property start The starting number of the interval.
 * @property end The ending number of the interval.
 */
data class CardNetworkNumberInterval(val start: String, val end: String?)
