package cardnetwork

import card.CardNetwork

/**
 * Represents a card network with an associated pattern.
 *
 * @property cardNetwork The card network, represented by an enum value of [CardNetwork].
 * @property pattern The pattern associated with the card network, defined by a [CardNetworkPattern] object.
 */
data class CardNetworkWithPattern(
    val cardNetwork: CardNetwork,
    val pattern: CardNetworkPattern,
)
