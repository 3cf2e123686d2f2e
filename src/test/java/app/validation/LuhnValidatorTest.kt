/*
 * Checks LuhnValidator.isLuhnValid against numbers whose Luhn results are known.
 */
package app.validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LuhnValidatorTest {

    private val validator = LuhnValidator()

    @Test
    fun acceptsNumbersWhoseChecksumDividesByTen() {
        assertTrue(validator.isLuhnValid("4111111111111111"))
        assertTrue(validator.isLuhnValid("5555555555554444"))
        // By the Luhn rule 79927398713 sums to 70, which divides by ten; ending it in 0 instead
        // gives 67, which is rejected below.
        assertTrue(validator.isLuhnValid("79927398713"))
    }

    @Test
    fun rejectsNumbersWithAWrongDigit() {
        assertFalse(validator.isLuhnValid("4111111111111112"))
        assertFalse(validator.isLuhnValid("79927398710"))
    }

    @Test
    fun ignoresSpacesBetweenGroups() {
        assertTrue(validator.isLuhnValid("4111 1111 1111 1111"))
        assertFalse(validator.isLuhnValid("4111 1111 1111 1112"))
    }
}
