/*
 * Builds a value of exactly the requested length for an EMV tag. Each known tag maps to fixed
 * bytes, a configured code or the current date. The unpredictable number is filled with
 * SecureRandom bytes, and any other tag stays all zeros. The chosen bytes are copied into the
 * front of the zero-filled buffer, cut off when longer and followed by zeros when shorter.
 */
package emv.util

import app.types2.CountryCode
import app.types2.CurrencyCode
import app.types2.EmvTags
import app.types2.OperationType
import tlv.TagAndLength
import java.security.SecureRandom
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.min

/**
 * Генератор значений для TLV-тегов.
 */
class TlvValueGenerator {
    private val random = SecureRandom()

    fun generate(pTagAndLength: TagAndLength): ByteArray {
        val value = ByteArray(pTagAndLength.length)
        val bytes: ByteArray? = when (pTagAndLength.tag) {
            EmvTags.flags -> {
                // Флаги: биты 5 и 3 первого байта
                val flags = ByteFlags()
                flags.setBit5(true)
                flags.setBit3(true)
                flags.toByteArray()
            }

            EmvTags.cvmList -> {
                byteArrayOf(0x8E.toByte(), 0x00, 0xB0.toByte(), 0x50, 0x05)
            }

            // The decimal code is zero-padded to two characters per value byte before fromHex; for
            // example, code 123 with length 2 pads to "0123".
            EmvTags.countryCode -> {
                // Код страны
                BytesUtils.fromHex(
                    StringPadding.padStart(
                        CountryCode.FR.code.toString(),
                        pTagAndLength.length * 2,
                        '0'
                    )
                )
            }

            EmvTags.currencyCode -> {
                // Код валюты
                BytesUtils.fromHex(
                    StringPadding.padStart(
                        CurrencyCode.EUR.code.toString(),
                        pTagAndLength.length * 2,
                        '0'
                    )
                )
            }

            EmvTags.transactionDate -> {
                // Текущая дата в формате YYMMDD
                val sdf: DateFormat = SimpleDateFormat("yyMMdd")
                BytesUtils.fromHex(sdf.format(Date()))
            }

            EmvTags.pan -> {
                // Номер карты
                BytesUtils.fromHex("7345123215904501")
            }

            EmvTags.operationType -> {
                byteArrayOf(OperationType.PURCHASE.code.toByte())
            }

            EmvTags.transactionType -> {
                BytesUtils.fromHex("00")
            }

            EmvTags.terminalCapabilities -> {
                byteArrayOf(0xE0.toByte(), 0xA0.toByte(), 0x00.toByte())
            }

            EmvTags.terminalType -> {
                // Тип терминала
                byteArrayOf(0x22.toByte())
            }

            // nextBytes fills value directly, and returning null skips the copy below, so the
            // random bytes cover the full length.
            EmvTags.unpredictableNumber -> {
                // Случайное число на всю длину значения
                random.nextBytes(value)
                null
            }

            else -> {
                null
            }
        }
        // The copy length is the smaller of the source size and the tag length: a 4-byte flags
        // array in a 2-byte tag keeps its first 2 bytes, and a 1-byte source in a 3-byte tag
        // leaves two trailing zeros.
        bytes?.let {
            System.arraycopy(it, 0, value, 0, min(it.size, pTagAndLength.length))
        }
        return value
    }
}
