/*
 * Serializes FinancialAmount as one string: toString on write and toFinancialAmount on read, under
 * a primitive string descriptor named amount.
 */
package app.serialization

import amounts.toFinancialAmount
import com.yandex.pay.inapps.core.finances.FinancialAmount
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Implementation of [KSerializer] for [FinancialAmount].
 */
class FinancialAmountSerializer : KSerializer<FinancialAmount> {
    override fun deserialize(decoder: Decoder): FinancialAmount {
        // The round trip holds only if toFinancialAmount accepts the text that toString produces.
        return decoder.decodeString().toFinancialAmount()
    }

    override fun serialize(encoder: Encoder, value: FinancialAmount) {
        encoder.encodeString(value.toString())
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("amount", PrimitiveKind.STRING)
}
