/*
 * Inline wrapper over a card number string; of filters input through validate, so "12-34 56"
 * becomes "1234 56".
 */
package cardbinding

/**
 * A card number as the form holds it: digits, grouped by spaces.
 */
@JvmInline
value class CardNumber(val value: String) {

    companion object {
        fun of(value: String): CardNumber = CardNumber(validate(value))

        /**
         * Keeps the digits and the grouping spaces of typed text.
         */
        fun validate(rawValue: String): String = rawValue.filter { it.isDigit() || it == ' ' }
    }
}
