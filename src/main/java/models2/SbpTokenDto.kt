/*
 * Maps a token record of six required strings to and from a structure whose keys are id, name,
 * member_id, member_name, member_name_rus and issuer_bank. serialize opens a structure, the
 * companion write emits the six strings at indices 0 to 5, and the structure is then closed.
 * deserialize holds each value in a nullable local, sets one bit per element read in the mask
 * seen, and throws if any of the six bits is still clear at the end. Because the same indices link
 * the descriptor, childSerializers, write and deserialize, a field added or reordered in one place
 * must be matched in the other three.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package models2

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

@Serializable(with = SbpTokenDto.Serializer::class)
data class SbpTokenDto(
    val id: String,
    val name: String,
    val memberId: String,
    val memberName: String,
    val memberNameRus: String,
    val issuerBank: String,
) {
    companion object {

        /**
         * Expects an open structure and writes each property as a string element in index order;
         * it does not call endStructure.
         */
        @JvmStatic
        fun write(self: SbpTokenDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.id)
            output.encodeStringElement(serialDesc, 1, self.name)
            output.encodeStringElement(serialDesc, 2, self.memberId)
            output.encodeStringElement(serialDesc, 3, self.memberName)
            output.encodeStringElement(serialDesc, 4, self.memberNameRus)
            output.encodeStringElement(serialDesc, 5, self.issuerBank)
        }
    }

    object Serializer : GeneratedSerializer<SbpTokenDto> {
        override val descriptor: SerialDescriptor

        init {
            // The third argument is the element count, which must equal the number of addElement
            // calls below; false marks each element as required.
            val serialDesc = PluginGeneratedSerialDescriptor("com.yandex.pay.inapps.core.network.models.SbpTokenDto", this, 6)
            serialDesc.addElement("id", false)
            serialDesc.addElement("name", false)
            serialDesc.addElement("member_id", false)
            serialDesc.addElement("member_name", false)
            serialDesc.addElement("member_name_rus", false)
            serialDesc.addElement("issuer_bank", false)
            this.descriptor = serialDesc
        }

        /**
         * Returns one String serializer per element, in the same order as the descriptor.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
        )

        override fun deserialize(decoder: Decoder): SbpTokenDto {
            val serialDesc = descriptor
            // One bit per element that has been read
            var seen = 0
            var output0: String? = null
            var output1: String? = null
            var output2: String? = null
            var output3: String? = null
            var output4: String? = null
            var output5: String? = null
            val input = decoder.beginStructure(serialDesc)
            // When the format supplies all elements in order, each is read directly and seen is
            // set to 63, the six bits 1 through 0x20 together.
            if (input.decodeSequentially()) {
                output0 = input.decodeStringElement(serialDesc, 0)
                output1 = input.decodeStringElement(serialDesc, 1)
                output2 = input.decodeStringElement(serialDesc, 2)
                output3 = input.decodeStringElement(serialDesc, 3)
                output4 = input.decodeStringElement(serialDesc, 4)
                output5 = input.decodeStringElement(serialDesc, 5)
                seen = 63
            } else {
                var index = 0
                loop@ while (index != -1) {
                    index = input.decodeElementIndex(serialDesc)
                    // Keys may arrive in any order; -1 ends the loop, and an index above 5 throws
                    // UnknownFieldException.
                    when (index) {
                        -1 -> break@loop
                        0 -> {
                            output0 = input.decodeStringElement(serialDesc, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            output1 = input.decodeStringElement(serialDesc, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            output2 = input.decodeStringElement(serialDesc, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            output3 = input.decodeStringElement(serialDesc, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            output4 = input.decodeStringElement(serialDesc, 4)
                            // Bits 0x10 and 0x20 continue the pattern of one bit per index, so
                            // index n sets bit 1 shifted left by n.
                            seen = seen or 0x10
                        }
                        5 -> {
                            // A repeated key overwrites the value read earlier, and its bit is
                            // already set.
                            output5 = input.decodeStringElement(serialDesc, 5)
                            seen = seen or 0x20
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            input.endStructure(serialDesc)
            // Example: input lacking issuer_bank leaves seen at 31, and 31 and 0x3f is 31, not 63,
            // so the exception names issuer_bank as missing.
            if (63 != (seen and 0x3f)) {
                throwMissingFieldException(seen, 63, descriptor)
            }
            // The non-null casts rely on the mask check above, which shows that each local was
            // assigned.
            return SbpTokenDto(
                id = output0 as String,
                name = output1 as String,
                memberId = output2 as String,
                memberName = output3 as String,
                memberNameRus = output4 as String,
                issuerBank = output5 as String,
            )
        }

        /**
         * Wraps write between beginStructure and endStructure, so the structure is opened and
         * closed around the six elements.
         */
        override fun serialize(encoder: Encoder, value: SbpTokenDto) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            SbpTokenDto.write(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
    }
}
