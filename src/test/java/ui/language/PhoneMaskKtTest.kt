/*
 * Checks that formatPhone keeps only the digits, fits them to a +7 999 123 45 67 pattern and drops
 * any past its end.
 */
package ui.language

import org.junit.Assert.assertEquals
import org.junit.Test

class PhoneMaskKtTest {

    @Test
    fun formatsDigitsThroughThePhoneMaskAndDropsExtraDigits() {
        assertEquals("+7 999 123 45 67", "7 999 123 45 67".formatPhone())
        assertEquals("+7 999 123 45 67", "799912345678900".formatPhone())
        assertEquals("+7 999 1", " 79991".formatPhone())
        assertEquals("", "".formatPhone())
    }
}
