/*
 * Inline wrapper over a security code; of filters input through validate, so "1 2a3" becomes
 * "123".
 */
package cardbinding

/**
 * A card's security code: digits only.
 */
@JvmInline
value class Cvv(val value: String) {

    companion object {
        fun of(value: String): Cvv = Cvv(validate(value))

        /**
         * Keeps the digits of typed text.
         */
        fun validate(rawValue: String): String = rawValue.filter(Char::isDigit)
    }
}
