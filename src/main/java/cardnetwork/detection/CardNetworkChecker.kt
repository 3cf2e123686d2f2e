/*
 * Scans an ordered table of networks, each with digit-prefix intervals and a pattern, and returns
 * the first network with an interval that matches the number's digits. pattern builds each entry
 * and picks the grouping from the CVV length.
 */
package cardnetwork.detection

import card.CardNetwork
import cardnetwork.CardNetworkNumberInterval
import cardnetwork.CardNetworkPattern
import cardnetwork.CardNetworkWithPattern

/**
 * Finds the card network of a card number by its leading digits, with the number lengths, CVV
 * length and digit grouping of that network. A number no network claims gets UNKNOWN, which
 * allows any length from 12 to 19 digits.
 */
internal class CardNetworkChecker {

    fun check(cardNumber: String): CardNetworkWithPattern {
        val digits = cardNumber.filter(Char::isDigit)
        return NETWORKS.firstOrNull { network ->
            network.pattern.intervals.any { it.matches(digits) }
        } ?: UNKNOWN
    }

    private fun CardNetworkNumberInterval.matches(digits: String): Boolean {
        val prefix = digits.take(start.length)
        // Compares equal-length prefixes as strings, which orders them like numbers. For "51" to
        // "55", digits starting "53" match, a lone "5" never does, and a null end means exactly
        // start.
        return prefix.length == start.length && prefix >= start && prefix <= (end ?: start)
    }

    private companion object {
        val GROUPS_OF_FOUR = listOf(4, 8, 12, 16)

        fun pattern(vararg intervals: Pair<String, String?>, lengths: List<Int>, cvvLength: Int = 3) =
            CardNetworkPattern(
                intervals = intervals.map { (start, end) -> CardNetworkNumberInterval(start, end) },
                validLengths = lengths,
                cvvLength = cvvLength,
                spaceIndexes = if (cvvLength == 4) listOf(4, 10) else GROUPS_OF_FOUR,
            )

        /**
         * Order matters because check takes the first match. Digits starting "62" fall in both
         * UnionPay's "62" and Maestro's "56" to "69", and they get UNIONPAY.
         */
        val NETWORKS = listOf(
            CardNetworkWithPattern(CardNetwork.MIR, pattern("2200" to "2204", lengths = (16..19).toList())),
            CardNetworkWithPattern(CardNetwork.VISA, pattern("4" to null, lengths = listOf(13, 16, 19))),
            CardNetworkWithPattern(
                CardNetwork.MASTERCARD,
                pattern("51" to "55", "2221" to "2720", lengths = listOf(16)),
            ),
            CardNetworkWithPattern(CardNetwork.AMEX, pattern("34" to null, "37" to null, lengths = listOf(15), cvvLength = 4)),
            CardNetworkWithPattern(CardNetwork.JCB, pattern("3528" to "3589", lengths = (16..19).toList())),
            CardNetworkWithPattern(CardNetwork.UNIONPAY, pattern("62" to null, lengths = (16..19).toList())),
            CardNetworkWithPattern(
                CardNetwork.MAESTRO,
                pattern("50" to null, "56" to "69", lengths = (12..19).toList()),
            ),
        )

        /**
         * Has no intervals and is not in NETWORKS, so check returns it only when nothing matched;
         * an empty number also lands here.
         */
        val UNKNOWN = CardNetworkWithPattern(CardNetwork.UNKNOWN, pattern(lengths = (12..19).toList()))
    }
}
