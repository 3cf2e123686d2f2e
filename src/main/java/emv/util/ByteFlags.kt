package emv.util

/**
 * Набор флагов из 4 байт; биты выставляются в первом байте.
 */
class ByteFlags {
    /**
     * Four bytes in which only byte 0 is ever set. toByteArray returns a copy, so callers cannot
     * change these flags.
     */
    private val bytes = ByteArray(4)

    fun toByteArray(): ByteArray = bytes.copyOf()

    fun setBit5(value: Boolean) {
        bytes[0] = BytesUtils.setBit(bytes[0], 5, value)
    }

    fun setBit3(value: Boolean) {
        bytes[0] = BytesUtils.setBit(bytes[0], 3, value)
    }
}
