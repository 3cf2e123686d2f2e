/*
 * Regroups typed card numbers by the network that CardNetworkChecker finds for their digits.
 */
package cardformatting

import cardnetwork.detection.CardNetworkChecker

/**
 * Groups a typed card number by its network's spacing.
 */
internal class CardNumberFormatter(private val cardNetworkChecker: CardNetworkChecker) {

    /**
     * The digits of [input] with the network's spaces, or null when they are longer than any
     * number of that network.
     */
    fun format(input: String): String? {
        val digits = input.filter(Char::isDigit)
        val pattern = cardNetworkChecker.check(digits).pattern
        // The limit is that network's longest valid length, so with UNKNOWN a twentieth digit
        // gives null.
        if (digits.length > pattern.validLengths.max()) return null
        return buildString {
            digits.forEachIndexed { index, digit ->
                if (index > 0 && index in pattern.spaceIndexes) append(' ')
                append(digit)
            }
        }
    }
}
