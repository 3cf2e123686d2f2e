/*
 * Treats an expiry as filled only when it is Expiry.NonEmpty.
 */
package app.validation

import cardbinding.Expiry

internal class ExpiryDateFilledValidator {
    fun isExpiryDateFilled(verifiable: Expiry): Boolean =
        verifiable is Expiry.NonEmpty
}
