/*
 * Strips spaces from the card number and accepts it if that length is among the network's
 * validLengths.
 */
package app.validation

import cardbinding.CardNumber
import cardnetwork.CardRelatedData

internal class NumberLengthValidator {
    fun isNumberLengthValid(verifiable: CardRelatedData<CardNumber>): Boolean {
        val cardNumber = verifiable.param.value.replace(" ", "")
        return cardNumber.length in verifiable.cardNetworkPattern.validLengths
    }
}
