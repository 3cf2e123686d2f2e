/*
 * Converts a discount entry to and from a structure of three required elements, discount_id,
 * amount and description, through a custom kotlinx.serialization serializer. serialize opens a
 * structure, the companion write emits the elements at indices 0, 1 and 2, and then the structure
 * is closed. deserialize reads the elements either in order or by index, and records each one it
 * reads as a bit in a mask. The indices in the descriptor, childSerializers, write and deserialize
 * must stay in step, so adding or reordering a field means changing all four.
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

@Serializable(with = DiscountCartDto.Serializer::class)
data class DiscountCartDto(
    private val discountId: String,
    val amount: FinancialAmount,
    val description: String,
) {
    companion object {

        /**
         * Needs a structure the caller has already opened, and leaves closing it to the caller;
         * because it sits inside the class, it can read the private discountId.
         */
        @JvmStatic
        fun write(self: DiscountCartDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.discountId)
            output.encodeSerializableElement(serialDesc, 1, FinancialAmount.serializer(), self.amount)
            output.encodeStringElement(serialDesc, 2, self.description)
        }
    }

    object Serializer : GeneratedSerializer<DiscountCartDto> {
        override val descriptor: SerialDescriptor

        init {
            // Each addElement passes false as the optional flag, so all three elements are
            // required and deserialize fails when any of them is absent.
            val serialDesc = PluginGeneratedSerialDescriptor("com.yandex.pay.inapps.core.network.models.DiscountCartDto", this, 3)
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

        override fun deserialize(decoder: Decoder): DiscountCartDto {
            val serialDesc = descriptor
            // One bit per element that has been read
            var seen = 0
            var output0: String? = null
            var output1: FinancialAmount? = null
            var output2: String? = null
            val input = decoder.beginStructure(serialDesc)
            // When the format promises every element in index order, each one is read directly and
            // the mask is set to 7, meaning bits 1, 2 and 4.
            if (input.decodeSequentially()) {
                output0 = input.decodeStringElement(serialDesc, 0)
                output1 = input.decodeSerializableElement(serialDesc, 1, FinancialAmount.serializer(), null)
                output2 = input.decodeStringElement(serialDesc, 2)
                seen = 7
            } else {
                var index = 0
                loop@ while (index != -1) {
                    // Returns the next element's index, or -1 once the structure is exhausted; any
                    // index above 2 throws UnknownFieldException.
                    index = input.decodeElementIndex(serialDesc)
                    when (index) {
                        -1 -> break@loop
                        0 -> {
                            output0 = input.decodeStringElement(serialDesc, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // The amount read so far is passed as the previous value for a
                            // repeated key, while repeated string keys simply overwrite.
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

            input.endStructure(serialDesc)
            // Example: input with only discount_id and amount leaves seen at 3, and 3 and 7 is 3,
            // not 7, so the call throws and reports description as missing.
            if (7 != (seen and 7)) {
                throwMissingFieldException(seen, 7, descriptor)
            }
            // The casts rely on the mask check above, which proves every slot was assigned.
            return DiscountCartDto(
                discountId = output0 as String,
                amount = output1 as FinancialAmount,
                description = output2 as String,
            )
        }

        override fun serialize(encoder: Encoder, value: DiscountCartDto) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            DiscountCartDto.write(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
    }
}
