/*
 * Accepts a CVV only when its length equals the detected network's cvvLength exactly.
 */
package app.validation

import cardbinding.Cvv
import cardnetwork.CardRelatedData

internal class CvvLengthValidator {
    fun isCvvLengthValid(verifiable: CardRelatedData<Cvv>): Boolean {
        val cvv = verifiable.param.value
        return verifiable.cardNetworkPattern.cvvLength == cvv.length
    }
}
