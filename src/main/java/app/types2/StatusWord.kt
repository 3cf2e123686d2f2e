/*
 * Enum of known trailing status words, with fromBytes reading a response's last two bytes and
 * matching them against the entries.
 */
package app.types2

/**
 * The status word (SW1 SW2) that ends a card's response.
 */
enum class StatusWord(private val sw1: Int, private val sw2: Int) {
    SW_9000(0x90, 0x00);

    companion object {
        /**
         * The status word of a response, or null when it is none of these or shorter than two bytes.
         */
        fun fromBytes(data: ByteArray?): StatusWord? {
            if (data == null || data.size < 2) return null
            // The mask turns a signed byte into 0..255. The byte 0x90 is -112 as a Byte and
            // becomes 144 here, matching sw1.
            val sw1 = data[data.size - 2].toInt() and 0xFF
            val sw2 = data[data.size - 1].toInt() and 0xFF
            // Only an exact pair matches, so 0x90 0x00 gives SW_9000 and any other pair, such as
            // 0x12 0x34, gives null.
            return entries.firstOrNull { it.sw1 == sw1 && it.sw2 == sw2 }
        }
    }
}
