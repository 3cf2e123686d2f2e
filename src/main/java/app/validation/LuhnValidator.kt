package app.validation

/***
 Checks whether a card number passes the Luhn algorithm.
 */
internal class LuhnValidator {

    /**
     * The algorithm works as follows:
     * 1. Process each digit from the card number, starting from the second-to-last digit and moving
     * to the left.
     * 2. For each even-indexed digit, multiply it by 2.
     * 3. If result of Step 2 is a two-digit number, take its each digit and then add them up.
     * (e.g. digit 9 and multiplied by 2 produces 18, then do 1 + 8, and get 9.)
     * Otherwise take it as is.
     * 4. Get a sum of all the digits from the card number (for the changed digits use value from the
     * step 3).
     * 5. If the result is divisible by 10, then the card number is valid, otherwise it is invalid.
     */
    fun isLuhnValid(verifiable: String): Boolean {
        // Spaces are stripped and the digits reversed so that index 0 is the check digit.
        val reducerDigits = verifiable
            .replace(" ", "")
            .reversed()
            .map(Character::getNumericValue)
        return reducerDigits.mapIndexed { index, value ->
            if (index % 2 != 0) {
                // Doubling and subtracting 9 equals summing the product's digits: 7*2=14,
                // 1+4=5=14-9.
                if (value < 5) {
                    value * 2
                } else {
                    value * 2 - 9
                }
            } else {
                value
            }
        }.sum() % 10 == 0
    }
}
