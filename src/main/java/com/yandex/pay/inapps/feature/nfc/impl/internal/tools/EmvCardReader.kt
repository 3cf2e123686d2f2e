/*
 * read drives the exchange and returns null at the first failed command or missing tag. command
 * strips the status word from each response, and find walks BER-TLV data depth-first. TlvCursor
 * decodes one tag or length at a time, advancing a position that find also moves past values.
 */
package com.yandex.pay.inapps.feature.nfc.impl.internal.tools

import app.types2.EmvTags
import com.yandex.pay.inapps.feature.nfc.api.models.NfcResult
import emv.util.BytesUtils
import emv.util.StatusWordChecker
import emv.util.TlvValueGenerator
import tlv.TagAndLength

/**
 * Reads a contactless bank card's number and expiry through its EMV payment application: selects
 * the payment directory (PPSE) and the first application it lists, gets the processing options
 * with the data the card's PDOL asks for, then reads the records its file locator names, until
 * the data read holds the track 2 equivalent or the PAN and expiry. [transceive] sends one
 * command to the card and gives its response.
 */
internal class EmvCardReader(private val transceive: (ByteArray) -> ByteArray) {

    private val valueGenerator = TlvValueGenerator()

    fun read(): NfcResult? {
        val directory = command(select(PPSE)) ?: return null
        val aid = find(directory, EmvTags.aid) ?: return null
        val application = command(select(aid)) ?: return null
        // With no PDOL the list is empty and pdolData has no bytes; otherwise the values are
        // concatenated in the order the card's list names them.
        val pdolData = find(application, EmvTags.pdol)?.let(::readDol).orEmpty()
            .fold(ByteArray(0)) { data, entry -> data + valueGenerator.generate(entry) }
        var dataRead = command(
            bytes(0x80, 0xA8, 0x00, 0x00, pdolData.size + 2, 0x83, pdolData.size) + pdolData + 0,
        ) ?: return null
        cardData(dataRead)?.let { return it }
        // Format 1 answers the application interchange profile (2 bytes), then the file locator.
        val fileLocator = find(dataRead, EmvTags.fileLocator)
            ?: find(dataRead, EmvTags.format1Template)?.drop(2)?.toByteArray()
            ?: return null
        // Each file locator entry is 4 bytes long; a trailing partial entry is dropped by the
        // integer division.
        for (entry in 0 until fileLocator.size / 4) {
            // The SFI sits in the top five bits. For entry bytes 0x08 0x01 0x03 0x00, the SFI is
            // 1, records 1 to 3 are read with P2 0x0C, and the fourth byte is unused.
            val sfi = (fileLocator[entry * 4].toInt() and 0xFF) shr 3
            val first = fileLocator[entry * 4 + 1].toInt() and 0xFF
            val last = fileLocator[entry * 4 + 2].toInt() and 0xFF
            for (record in first..last) {
                // Records are appended to what was read so far, so a PAN in one record and an
                // expiry in another still combine; a record that fails is skipped.
                dataRead += command(bytes(0x00, 0xB2, record, (sfi shl 3) or 4, 0x00)) ?: continue
                cardData(dataRead)?.let { return it }
            }
        }
        return null
    }

    /**
     * The response's data without its status word, or null when the card answers other than 9000.
     */
    private fun command(apdu: ByteArray): ByteArray? {
        val response = transceive(apdu)
        return if (StatusWordChecker.isSuccess(response)) response.copyOf(response.size - 2) else null
    }

    private fun cardData(data: ByteArray): NfcResult? {
        find(data, EmvTags.track2)?.let { track2 ->
            // Track 2: the PAN, separator D, expiry YYMM, then service code and discretionary data
            val digits = BytesUtils.toHex(track2)
            // If the separator is at index 0 or absent, this branch is skipped and the PAN and
            // expiry tags are tried instead. For hex 1234567890123456D2512101, the PAN is the 16
            // digits before D and the expiry is 12/25.
            val separator = digits.indexOf('D')
            if (separator > 0) return NfcResult(digits.substring(0, separator), expiry(digits.substring(separator + 1)))
        }
        val pan = find(data, EmvTags.pan) ?: return null
        val expirationDate = find(data, EmvTags.expirationDate) ?: return null
        return NfcResult(BytesUtils.toHex(pan).trimEnd('F'), expiry(BytesUtils.toHex(expirationDate)))
    }

    /**
     * YYMM... to MM/YY.
     */
    private fun expiry(digits: String): String = digits.substring(2, 4) + "/" + digits.substring(0, 2)

    /**
     * The value of the first [tag] in a BER-TLV sequence, looking inside constructed values too.
     */
    private fun find(data: ByteArray, tag: Int): ByteArray? {
        val reader = TlvCursor(data)
        while (reader.hasMore()) {
            // The constructed bit comes from the tag's first byte and is read before tag() moves
            // the position past it.
            val isConstructed = data[reader.position].toInt() and 0x20 != 0
            val found = reader.tag()
            val length = reader.length()
            val value = data.copyOfRange(reader.position, reader.position + length)
            if (found == tag) return value
            // A constructed value is searched before later siblings, so the match returned is the
            // first in depth-first order.
            if (isConstructed) find(value, tag)?.let { return it }
            reader.position += length
        }
        return null
    }

    /**
     * A data object list: tags with the lengths of their values, the values left out.
     */
    private fun readDol(dol: ByteArray): List<TagAndLength> {
        val reader = TlvCursor(dol)
        val entries = mutableListOf<TagAndLength>()
        while (reader.hasMore()) entries += TagAndLength(reader.tag(), reader.length())
        return entries
    }

    private class TlvCursor(private val data: ByteArray) {
        var position = 0

        fun hasMore() = position < data.size

        fun tag(): Int {
            val first = next()
            var tag = first
            // Low five bits all set mean more tag bytes follow, each with bit 0x80 set while
            // another byte comes; for example, 0x9F 0x02 yields 0x9F02.
            if (first and 0x1F == 0x1F) {
                do {
                    val next = next()
                    tag = (tag shl 8) or next
                } while (next and 0x80 != 0)
            }
            return tag
        }

        fun length(): Int {
            val first = next()
            // Short form is one byte below 0x80. In long form the low seven bits count the length
            // bytes that follow, so 0x81 0x90 gives 144.
            if (first and 0x80 == 0) return first
            var length = 0
            repeat(first and 0x7F) { length = (length shl 8) or next() }
            return length
        }

        private fun next(): Int = data[position++].toInt() and 0xFF
    }

    private companion object {
        val PPSE = "2PAY.SYS.DDF01".toByteArray()

        fun select(name: ByteArray) = bytes(0x00, 0xA4, 0x04, 0x00, name.size) + name + 0

        fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
    }
}
