/*
 * Reads and writes a discount as three required elements through a custom kotlinx.serialization
 * serializer, and stores the id property under the key discount_id. serialize opens a structure,
 * the companion write fills in elements 0 to 2 in order, and the structure is then closed.
 * deserialize collects the values into nullable locals and marks each one in a bit mask, then
 * refuses to build the object unless all three bits are set. Element positions are shared by the
 * descriptor, childSerializers, write and deserialize, so a change to one must be made in all.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package models2

import com.yandex.pay.inapps.core.finances.FinancialAmount
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = DiscountDto.Serializer::class)
data class DiscountDto(
    val id: String,
    val amount: FinancialAmount,
    val description: String,
) {
    companion object {

        /**
         * Writes only the elements and does not begin or end the structure; serialize wraps it
         * between beginStructure and endStructure.
         */
        @JvmStatic
        fun write(self: DiscountDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.id)
            output.encodeSerializableElement(serialDesc, 1, FinancialAmount.serializer(), self.amount)
            output.encodeStringElement(serialDesc, 2, self.description)
        }
    }

    object Serializer : GeneratedSerializer<DiscountDto> {
        override val descriptor: SerialDescriptor

        init {
            // The element names set the wire keys, so the property id is read and written as
            // discount_id; false marks each element as required.
            val serialDesc = PluginGeneratedSerialDescriptor("com.yandex.pay.inapps.core.network.models.DiscountDto", this, 3)
            serialDesc.addElement("discount_id", false)
            serialDesc.addElement("amount", false)
            serialDesc.addElement("description", false)
            this.descriptor = serialDesc
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            FinancialAmount.serializer(),
            String.serializer(),
        )

        override fun deserialize(decoder: Decoder): DiscountDto {
            val serialDesc = descriptor
            // One bit per element that has been read
            var seen = 0
            var output0: String? = null
            var output1: FinancialAmount? = null
            var output2: String? = null
            val input = decoder.beginStructure(serialDesc)
            // In sequential mode the format guarantees that all three elements arrive in order, so
            // seen is set straight to the full mask 7.
            if (input.decodeSequentially()) {
                output0 = input.decodeStringElement(serialDesc, 0)
                output1 = input.decodeSerializableElement(serialDesc, 1, FinancialAmount.serializer(), null)
                output2 = input.decodeStringElement(serialDesc, 2)
                seen = 7
            } else {
                var index = 0
                loop@ while (index != -1) {
                    index = input.decodeElementIndex(serialDesc)
                    // Keys can come in any order here; -1 means the end of the structure, and an
                    // index outside 0 to 2 is rejected.
                    when (index) {
                        -1 -> break@loop
                        0 -> {
                            output0 = input.decodeStringElement(serialDesc, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // A repeated amount key receives the earlier decoded amount as its
                            // previous value.
                            output1 = input.decodeSerializableElement(serialDesc, 1, FinancialAmount.serializer(), output1)
                            seen = seen or 2
                        }
                        2 -> {
                            output2 = input.decodeStringElement(serialDesc, 2)
                            seen = seen or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // The structure is closed before the missing-field check, so the input is fully
            // consumed before any error is raised.
            input.endStructure(serialDesc)
            // Example: a payload without amount sets only bits 1 and 4, so seen is 5 and the
            // exception names amount.
            if (7 != (seen and 7)) {
                throwMissingFieldException(seen, 7, descriptor)
            }
            return DiscountDto(
                id = output0 as String,
                amount = output1 as FinancialAmount,
                description = output2 as String,
            )
        }

        override fun serialize(encoder: Encoder, value: DiscountDto) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            DiscountDto.write(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
    }
}
