/*
 * Lists the known networks plus UNKNOWN. fromValue compares exact constant names, so "visa" in
 * lower case gives UNKNOWN.
 */
package card

/**
 * The payment system of a card, by the name the backend gives it.
 */
enum class CardNetwork {
    VISA, MASTERCARD, MIR, MAESTRO, AMEX, JCB, UNIONPAY, UNKNOWN;

    companion object {
        /**
         * A name the SDK does not know gives UNKNOWN.
         */
        fun fromValue(value: String): CardNetwork = entries.find { it.name == value } ?: UNKNOWN
    }
}
