/*
 * Accepts a non-empty expiry whose month is 1–12 and year 22–72, except months before 03/22; for
 * example, 02/22 fails and 03/22 passes.
 */
package app.validation

import cardbinding.Expiry

internal class ExpiryDateValidator {
    fun isExpiryDateValid(verifiable: Expiry): Boolean {
        val date = verifiable as? Expiry.NonEmpty ?: return false
        val year = date.year
        val month = date.month
        return month in 1..12 &&
            (year in 22..72 && // lowest/highest supported year
                (year != 22 || month >= 3)) // lowest 22/03
    }

    private companion object
}
