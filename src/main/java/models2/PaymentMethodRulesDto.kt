/*
 * Converts between PaymentMethodRulesDto and an object with a required string list keyed
 * "available" and an optional string list keyed "anonymous". Serializer.deserialize reads either
 * list in any order and records bit 1 for "available" and bit 2 for "anonymous". The secondary
 * constructor uses those bits to demand "available" and to fall back to an empty list for a
 * missing "anonymous". On output the companion's write always emits "available", but it emits
 * "anonymous" only when the format asks for defaults or the list is not empty. Both lists go
 * through ListSerializer(String.serializer()).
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
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PaymentMethodRulesDto.Serializer::class)
public data class PaymentMethodRulesDto(
    val availablePaymentMethods: List<String>,
    val anonymousPaymentMethods: List<String> = emptyList()
) {
    // Used by the serializer; seen1 has a bit set for every decoded element.
    public constructor(
        seen1: Int,
        availablePaymentMethods: List<String>?,
        anonymousPaymentMethods: List<String>?,
    ) : this(
        kotlin.run {
            // Only bit 1 decides presence here. A payload with just "anonymous" gives mask 2, 2
            // and 1 is 0, and the call throws for the missing "available".
            if (1 != (seen1 and 1)) {
                throwMissingFieldException(seen1, 1, Serializer.descriptor)
            }
            availablePaymentMethods!!
        },
        if ((seen1 and 2) == 0) emptyList() else anonymousPaymentMethods!!,
    )

    public object Serializer : GeneratedSerializer<PaymentMethodRulesDto> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.yandex.pay.inapps.core.network.models.PaymentMethodRulesDto",
            this,
            2,
        ).apply {
            addElement("available", false)
            // true marks "anonymous" as optional, which is why the constructor substitutes a
            // default instead of throwing when bit 2 is missing.
            addElement("anonymous", true)
        }

        override fun deserialize(decoder: Decoder): PaymentMethodRulesDto {
            val descriptor = this.descriptor
            var bitMask0 = 0
            val composite = decoder.beginStructure(descriptor)
            var obj: Any? = null
            var obj2: Any? = null
            // In sequential mode both lists arrive in index order, so both are read and the mask
            // is set to 3, meaning both present.
            if (composite.decodeSequentially()) {
                obj = composite.decodeSerializableElement(descriptor, 0, ListSerializer(String.serializer()), null)
                obj2 = composite.decodeSerializableElement(descriptor, 1, ListSerializer(String.serializer()), null)
                bitMask0 = 3
            } else {
                var loop = true
                while (loop) {
                    // Keys may arrive in any order. -1 ends the loop, 0 and 1 set their own bit,
                    // and any other index is rejected as an unknown field.
                    val decodeElementIndex = composite.decodeElementIndex(descriptor)
                    if (decodeElementIndex == -1) {
                        loop = false
                    } else if (decodeElementIndex == 0) {
                        // The current obj is passed as the previous value, so a repeated key lets
                        // ListSerializer build on the list already read.
                        obj = composite.decodeSerializableElement(descriptor, 0, ListSerializer(String.serializer()), obj)
                        bitMask0 = bitMask0 or 1
                    } else if (decodeElementIndex == 1) {
                        obj2 = composite.decodeSerializableElement(descriptor, 1, ListSerializer(String.serializer()), obj2)
                        bitMask0 = bitMask0 or 2
                    } else {
                        throw UnknownFieldException(decodeElementIndex)
                    }
                }
            }
            // The structure is closed before construction, so the presence checks run only on a
            // fully read object.
            composite.endStructure(descriptor)
            // The unchecked casts are what ListSerializer(String.serializer()) produces; a null
            // for either list is turned into an exception or a default by the constructor.
            @Suppress("UNCHECKED_CAST")
            return PaymentMethodRulesDto(
                bitMask0,
                obj as List<String>?,
                obj2 as List<String>?,
            )
        }

        override fun serialize(encoder: Encoder, value: PaymentMethodRulesDto) {
            val descriptor = this.descriptor
            val composite = encoder.beginStructure(descriptor)
            write(
                value,
                composite,
                descriptor
            )
            composite.endStructure(descriptor)
        }

        // One serializer per element, in descriptor index order; both elements use the same
        // string-list serializer.
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(ListSerializer(String.serializer()), ListSerializer(String.serializer()))

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
    }

    public companion object {
        public fun write(self: PaymentMethodRulesDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(
                serialDesc,
                0,
                ListSerializer(String.serializer()),
                self.availablePaymentMethods
            )
            // The empty-list default is skipped unless shouldEncodeElementDefault asks for it. For
            // example, anonymousPaymentMethods = [] is omitted, while ["card"] is written at index
            // 1.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.anonymousPaymentMethods != emptyList<String>()) {
                output.encodeSerializableElement(
                    serialDesc,
                    1,
                    ListSerializer(String.serializer()),
                    self.anonymousPaymentMethods
                )
            }
        }
    }
}
