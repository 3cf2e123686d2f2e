/*
 * Parses MM/YY text with a whole-string regex.
 */
package cardformatting

import cardbinding.Expiry

/**
 * Reads an expiry typed as MM/YY; anything short of that is empty.
 */
internal class ExpirationDateParser {

    fun parse(date: String): Expiry {
        val match = DATE.matchEntire(date) ?: return Expiry.Empty
        // Only the exact shape matches: "07/27" gives month 7 and year 27, while "7/27" or
        // "07/2027" give Empty.
        return Expiry.NonEmpty(month = match.groupValues[1].toInt(), year = match.groupValues[2].toInt())
    }

    private companion object {
        val DATE = Regex("(\\d{2})/(\\d{2})")
    }
}
