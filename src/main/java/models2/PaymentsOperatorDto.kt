/*
 * Converts between PaymentsOperatorDto and an object with one optional, nullable element keyed
 * "phones", a list of strings. Serializer.deserialize reads the element with a nullable decode, so
 * an explicit null is accepted, and notes its presence in bit 1 of a mask. The secondary
 * constructor turns an absent element into null, the property's default. On output the companion's
 * write leaves the element out while phones is null, unless the format asks for defaults. Both
 * directions use ListSerializer(String.serializer()) for the list itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package models2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PaymentsOperatorDto.Serializer::class)
public data class PaymentsOperatorDto(
    val phones: List<String>? = null,
) {
    // Used by the serializer; seen1 has a bit set for every decoded element.
    public constructor(
        seen1: Int,
        phones: List<String>?,
    ) : this(
        kotlin.run {
            if (0 != (seen1 and 0)) {
                throwMissingFieldException(seen1, 0, Serializer.descriptor)
            }
            // With the bit clear, as in mask 0, phones becomes null. With the bit set, the decoded
            // value is kept, and it may still be null when the payload gave "phones": null.
            if ((seen1 and 1) == 0) null else phones
        },
    )

    public object Serializer : GeneratedSerializer<PaymentsOperatorDto> {
        // The count of 1 must match the single addElement call, and "phones" sits at index 0 for
        // decode, encode and childSerializers.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.yandex.pay.inapps.core.network.models.PaymentsOperatorDto",
            this,
            1,
        ).apply {
            // true marks "phones" as optional, so no missing-field error is ever raised for it.
            addElement("phones", true)
        }

        override fun deserialize(decoder: Decoder): PaymentsOperatorDto {
            var seen1: Int
            var seen0 = 0
            val descriptor = this.descriptor
            var obj: Any? = null
            var bitMask0 = 0
            val composite = decoder.beginStructure(descriptor)
            if (composite.decodeSequentially()) {
                // The nullable variant is used because the property type is List<String>?, letting
                // a null value decode without error.
                obj = composite.decodeNullableSerializableElement(descriptor, 0, ListSerializer(String.serializer()), null)
                bitMask0 = 1
            } else {
                seen0 = 0
                var loop = true
                while (loop) {
                    // -1 ends the object, index 0 is the only known element, and anything else
                    // raises UnknownFieldException.
                    val decodeElementIndex = composite.decodeElementIndex(descriptor)
                    when {
                        decodeElementIndex == -1 -> loop = false
                        decodeElementIndex == 0 -> {
                            // Passing obj as the previous value lets a repeated "phones" key reuse
                            // the list already read.
                            obj = composite.decodeNullableSerializableElement(descriptor, 0, ListSerializer(String.serializer()), obj)
                            seen0 = seen0 or 1
                        }
                        else -> throw UnknownFieldException(decodeElementIndex)
                    }
                }
                bitMask0 = seen0
            }
            seen1 = bitMask0
            // The structure is closed before construction, which keeps the decoder's end-of-object
            // handling ahead of building the instance.
            composite.endStructure(descriptor)
            @Suppress("UNCHECKED_CAST")
            return PaymentsOperatorDto(
                seen1,
                obj as List<String>?,
            )
        }

        override fun serialize(encoder: Encoder, value: PaymentsOperatorDto) {
            val descriptor = this.descriptor
            val composite = encoder.beginStructure(descriptor)
            write(
                value,
                composite,
                descriptor,
            )
            composite.endStructure(descriptor)
        }

        // The nullable wrapper matches the nullable element decode and encode calls used for index
        // 0.
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            ListSerializer(String.serializer()).nullable,
        )

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
    }

    public companion object {
        public fun write(self: PaymentsOperatorDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // phones = null, the default, is skipped unless shouldEncodeElementDefault says
            // otherwise, giving an object with no keys. phones = ["a"] is always written.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.phones != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    ListSerializer(String.serializer()),
                    self.phones,
                )
            }
        }
    }
}
