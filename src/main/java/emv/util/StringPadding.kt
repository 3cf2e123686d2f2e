/*
 * Left-pads a string to a minimum length. Pads of up to 8192 chars are built by filling a char
 * array. Longer pads go through padWithString, which repeats a pad string cyclically.
 */
package emv.util

object StringPadding {
    /**
     * Returns str unchanged when it already has pMinLength or more chars; for example "5", 3, '0'
     * gives "005".
     */
    fun padStart(str: String, pMinLength: Int, pPadChar: Char): String {
        var result = str
        val padLength = pMinLength - str.length
        if (padLength > 0) {
            result =
                if (padLength > 8192) padWithString(str, pMinLength, pPadChar.toString()) else (repeatChar(
                    pPadChar,
                    padLength
                ) + str)
        }
        return result
    }

    private fun padWithString(pSrc: String, pMinLength: Int, pPadStr: String): String {
        // An empty pad string falls back to a single space.
        val padStr: String = pPadStr.ifEmpty { " " }

        val padLen = padStr.length
        val charsToPad = pMinLength - pSrc.length
        var result = pSrc
        if (charsToPad > 0) {
            // padStart calls in here only when more than 8192 chars are needed, so this branch
            // back to padStart isn't taken from there, and the two methods don't recurse into each
            // other.
            if (padLen == 1 && charsToPad <= 8192) {
                result = padStart(pSrc, pMinLength, padStr[0])
            } else {
                result = if (charsToPad == padLen) {
                    padStr + pSrc
                } else {
                    if (charsToPad < padLen) {
                        padStr.substring(0, charsToPad) + pSrc
                    } else {
                        val padChars = CharArray(charsToPad)
                        val padding = padStr.toCharArray()
                        // The pad cycles through padStr: "ab" with 5 chars needed gives "ababa".
                        for (i in 0..<charsToPad) {
                            padChars[i] = padding[i % padLen]
                        }
                        String(padChars) + pSrc
                    }
                }
            }
        }
        return result
    }

    private fun repeatChar(pChar: Char, pLength: Int): String {
        val res = CharArray(pLength)
        for (i in pLength - 1 downTo 0) {
            res[i] = pChar
        }
        return String(res)
    }
}
