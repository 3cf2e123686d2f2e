package app.validation

import cardbinding.CardNumber
import cardbinding.Cvv
import cardbinding.Expiry
import cardnetwork.CardNetworkPattern
import cardnetwork.CardRelatedData
import cardnetwork.detection.CardNetworkChecker

/**
 * This class validates parts of the card: card number, expiry, cvv.
 *
 * @param cardNetworkChecker is detector of card network for the card number
 * @param numberLengthValidator checks that a card number length is correct
 * @param luhnValidator uses Luhn algorithm to check that the card is valid
 * @param expiryDateFilledValidator check that user filled expiry date somehow
 * @param expiryDateValidator checks that expiry date is valid
 * @param cvvLengthValidator checks that a cvv length is correct
 */
internal class CardValidator(
    private val cardNetworkChecker: CardNetworkChecker,
    private val numberLengthValidator: NumberLengthValidator,
    private val luhnValidator: LuhnValidator,
    private val expiryDateFilledValidator: ExpiryDateFilledValidator,
    private val expiryDateValidator: ExpiryDateValidator,
    private val cvvLengthValidator: CvvLengthValidator,
) {
    /**
     * Detect the card network of the card number.
     */
    private fun detectCardNetwork(cardNumber: String): CardNetworkPattern {
        // Only the detected pattern is used; the rest of the check result is dropped.
        return cardNetworkChecker.check(cardNumber).pattern
    }

    /**
     * Use a Luhn algorithm to check that the card is valid.
     */
    private fun passesLuhn(cardNumber: String): Boolean =
        luhnValidator.isLuhnValid(cardNumber)

    /**
     * Checks that the user has entered at least [minLength] meaningful characters into the card number field.
     * Format like `0000 1234 5678` will be counted as 12 filled characters.
     */
    fun hasMinLength(cardNumber: String, minLength: Int): Boolean {
        // Only spaces are stripped; any other separator still counts toward the length.
        return cardNumber.replace(" ", "").length >= minLength
    }

    /**
     * Check if the card number is valid for the one of supported networks using
     * [CardValidator.isNumberLengthValid] and Luhn algorithm.
     */
    fun isCardNumberValid(cardNumber: String): Boolean {
        // Length is checked first; Luhn runs only when the detected network accepts the length.
        return isNumberLengthValid(cardNumber) &&
            passesLuhn(cardNumber)
    }

    /**
     * Check if the [CardNumber] is valid for the one of supported networks.
     * Uses the card number lengths of the detected network.
     */
    fun isNumberLengthValid(cardNumber: String): Boolean {
        // The network is detected from the input as passed, spaces included, while the length
        // validator strips spaces itself.
        return numberLengthValidator.isNumberLengthValid(
            verifiable = CardRelatedData(
                param = CardNumber.of(cardNumber),
                cardNetworkPattern = detectCardNetwork(cardNumber),
            ),
        )
    }

    /**
     * Check if the cvv is valid for the card network of the card number.
     */
    fun isCvvValid(cvv: String, cardNumber: String): Boolean {
        // The expected CVV length comes from the card number's network, so editing the number can
        // turn an accepted CVV invalid.
        return cvvLengthValidator.isCvvLengthValid(
            verifiable = CardRelatedData(
                param = Cvv.of(cvv),
                cardNetworkPattern = detectCardNetwork(cardNumber = cardNumber),
            ),
        )
    }

    /**
     * Check if the [Expiry] is valid.
     */
    fun isExpiryValid(expiryDate: Expiry): Boolean {
        // The filled check runs first, though the date validator also rejects unfilled input on
        // its own.
        return isExpiryFilled(expiryDate) &&
            expiryDateValidator.isExpiryDateValid(verifiable = expiryDate)
    }

    /**
     * Checks that the user has filled the card expiry date field.
     */
    fun isExpiryFilled(expiryDate: Expiry): Boolean {
        // Says only whether something was entered, not whether the date is acceptable.
        return expiryDateFilledValidator.isExpiryDateFilled(verifiable = expiryDate)
    }
}
