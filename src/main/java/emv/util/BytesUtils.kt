/*
 * Converts between bytes and upper-case hex text and sets or clears single bits; no state is kept
 * between calls.
 */
package emv.util

/**
 * Byte helpers of the card reader.
 */
object BytesUtils {

    /**
     * Sets or clears bit [index] (0 is the lowest) of [value].
     */
    fun setBit(value: Byte, index: Int, isSet: Boolean): Byte {
        val mask = 1 shl index
        val bits = value.toInt()
        // With index 3, setting turns 0x01 into 0x09 and clearing turns 0x0F into 0x07.
        return (if (isSet) bits or mask else bits and mask.inv()).toByte()
    }

    /**
     * Hex digits to bytes, two digits a byte ("9F38" gives 9F 38).
     */
    fun fromHex(hex: String): ByteArray =
        ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }
}
