/*
 * Picks a network logo drawable for a card number, using the same CardNetworkChecker detection
 * that drives formatting.
 */
package cardformatting

import app.res.R
import card.CardNetwork
import cardnetwork.detection.CardNetworkChecker

/**
 * The logo of a card number's network, shown in the number field; none for an unknown network.
 */
internal class NetworkImageFacade(private val cardNetworkChecker: CardNetworkChecker) {

    /**
     * The when is exhaustive over CardNetwork, so a new constant will not compile until it gets a
     * drawable or null here.
     */
    fun networkImageFor(cardNumber: String): Int? = when (cardNetworkChecker.check(cardNumber).cardNetwork) {
        CardNetwork.VISA -> R.drawable.ypay_card_network_visa
        CardNetwork.MASTERCARD -> R.drawable.ypay_card_network_mastercard
        CardNetwork.MIR -> R.drawable.ypay_card_network_mir
        CardNetwork.MAESTRO -> R.drawable.ypay_card_network_maestro
        CardNetwork.AMEX -> R.drawable.ypay_card_network_amex
        CardNetwork.JCB -> R.drawable.ypay_card_network_jcb
        CardNetwork.UNIONPAY -> R.drawable.ypay_card_network_unionpay
        CardNetwork.UNKNOWN -> null
    }
}
