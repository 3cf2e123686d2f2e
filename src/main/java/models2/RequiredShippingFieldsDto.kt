/*
 * Serializes a set of three nullable flags, email, name and phone, each of which may be missing
 * from the input. Unlike the required models, it keeps no bit mask: a key that is absent leaves
 * its local at null, which is also the constructor default, so an empty structure decodes to all
 * three flags null. When encoding, write drops null flags unless the encoder asks for default
 * values, so round-tripping an all-null object can produce an empty structure. The descriptor,
 * childSerializers, write and deserialize share the indices 0 to 2, and all of them must change
 * together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package models2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable(with = RequiredShippingFieldsDto.Serializer::class)
data class RequiredShippingFieldsDto(
    val email: Boolean? = null,
    private val name: Boolean? = null,
    val phone: Boolean? = null,
) {
    companion object {

        /**
         * Called by serialize between beginStructure and endStructure; because it is inside the
         * class, it can read the private name.
         */
        @JvmStatic
        fun write(self: RequiredShippingFieldsDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Default-null elements are skipped unless the encoder is configured to emit defaults;
            // a non-null flag such as false is always written.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.email !== null) {
                output.encodeNullableSerializableElement(serialDesc, 0, Boolean.serializer(), self.email)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.name !== null) {
                output.encodeNullableSerializableElement(serialDesc, 1, Boolean.serializer(), self.name)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.phone !== null) {
                output.encodeNullableSerializableElement(serialDesc, 2, Boolean.serializer(), self.phone)
            }
        }
    }

    object Serializer : GeneratedSerializer<RequiredShippingFieldsDto> {
        override val descriptor: SerialDescriptor

        init {
            val serialDesc = PluginGeneratedSerialDescriptor("com.yandex.pay.inapps.core.network.models.RequiredShippingFieldsDto", this, 3)
            // True marks each element as optional, which matches the null defaults on the
            // constructor.
            serialDesc.addElement("email", true)
            serialDesc.addElement("name", true)
            serialDesc.addElement("phone", true)
            this.descriptor = serialDesc
        }

        /**
         * Each child serializer is the nullable form of the Boolean serializer, so an explicit
         * null value in the input is accepted.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
        )

        override fun deserialize(decoder: Decoder): RequiredShippingFieldsDto {
            val serialDesc = descriptor
            var email: Boolean? = null
            var name: Boolean? = null
            var phone: Boolean? = null
            val input = decoder.beginStructure(serialDesc)
            // In sequential mode each element is read in order with no previous value.
            if (input.decodeSequentially()) {
                email = input.decodeNullableSerializableElement(serialDesc, 0, Boolean.serializer(), null)
                name = input.decodeNullableSerializableElement(serialDesc, 1, Boolean.serializer(), null)
                phone = input.decodeNullableSerializableElement(serialDesc, 2, Boolean.serializer(), null)
            } else {
                var index = 0
                loop@ while (index != -1) {
                    index = input.decodeElementIndex(serialDesc)
                    // An index of -1 ends the loop, 0 to 2 select a flag, and any other index
                    // throws UnknownFieldException.
                    when (index) {
                        -1 -> break@loop
                        0 -> {
                            // The current value is passed in as the previous value when a key
                            // repeats.
                            email = input.decodeNullableSerializableElement(serialDesc, 0, Boolean.serializer(), email)
                        }
                        1 -> {
                            name = input.decodeNullableSerializableElement(serialDesc, 1, Boolean.serializer(), name)
                        }
                        2 -> {
                            phone = input.decodeNullableSerializableElement(serialDesc, 2, Boolean.serializer(), phone)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            input.endStructure(serialDesc)
            // No missing-field check is needed, because every element is optional and left at null
            // when absent.
            return RequiredShippingFieldsDto(
                email = email,
                name = name,
                phone = phone,
            )
        }

        override fun serialize(encoder: Encoder, value: RequiredShippingFieldsDto) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            RequiredShippingFieldsDto.write(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
    }
}
