/*
 * Converts between CheckTransactionResponseDto and an object with one required element keyed
 * "transaction", whose value is decoded and encoded by TransactionDto.serializer().
 * Serializer.deserialize collects a bit mask of the elements it read, then passes the mask to the
 * secondary constructor. That constructor throws through throwMissingFieldException when the
 * transaction bit is absent. Serializer.serialize brackets the companion's write between
 * beginStructure and endStructure, so the same index-0 element is used in both directions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package models2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = CheckTransactionResponseDto.Serializer::class)
public data class CheckTransactionResponseDto(
    val transaction: TransactionDto,
) {
    // Used by the serializer; seen1 has a bit set for every decoded element.
    public constructor(
        seen1: Int,
        transaction: TransactionDto?,
    ) : this(
        kotlin.run {
            // With bit 0 set, as in mask 1, the check passes. With mask 0, 0 and 1 gives 0, so the
            // call throws and no instance is built.
            if (1 != (seen1 and 1)) {
                throwMissingFieldException(seen1, 1, Serializer.descriptor)
            }
            // The non-null assertion converts the nullable constructor parameter into the non-null
            // transaction property once presence is confirmed.
            transaction!!
        },
    )

    public object Serializer : GeneratedSerializer<CheckTransactionResponseDto> {
        // The descriptor declares exactly one element; index 0 here must line up with the indices
        // used in deserialize, childSerializers and write.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.yandex.pay.inapps.core.network.models.CheckTransactionResponseDto",
            this,
            1,
        ).apply {
            // false marks "transaction" as required, matching the bit-0 check in the constructor.
            addElement("transaction", false)
        }

        override fun deserialize(decoder: Decoder): CheckTransactionResponseDto {
            var seen1: Int
            var seen0 = 0
            val descriptor = this.descriptor
            var obj: Any? = null
            var bitMask0 = 0
            val composite = decoder.beginStructure(descriptor)
            // When the decoder reads elements in declaration order, element 0 is read once and the
            // mask is set to 1 directly.
            if (composite.decodeSequentially()) {
                obj = composite.decodeSerializableElement(descriptor, 0, TransactionDto.serializer(), null)
                bitMask0 = 1
            } else {
                seen0 = 0
                var loop = true
                while (loop) {
                    // The loop asks the decoder for the next known index until it returns -1; an
                    // index other than 0 has no element here and raises UnknownFieldException.
                    val decodeElementIndex = composite.decodeElementIndex(descriptor)
                    when {
                        decodeElementIndex == -1 -> loop = false
                        decodeElementIndex == 0 -> {
                            // obj is passed back as the previous value, and a repeated
                            // "transaction" key leaves obj holding the later read.
                            obj = composite.decodeSerializableElement(descriptor, 0, TransactionDto.serializer(), obj)
                            seen0 = seen0 or 1
                        }
                        else -> throw UnknownFieldException(decodeElementIndex)
                    }
                }
                bitMask0 = seen0
            }
            seen1 = bitMask0
            // The structure is closed before the object is built, so the decoder has consumed the
            // whole object by the time the presence check runs.
            composite.endStructure(descriptor)
            return CheckTransactionResponseDto(
                seen1,
                obj as TransactionDto?,
            )
        }

        override fun serialize(encoder: Encoder, value: CheckTransactionResponseDto) {
            val descriptor = this.descriptor
            val composite = encoder.beginStructure(descriptor)
            // write must run after beginStructure and before endStructure, because it emits the
            // element into the open composite encoder.
            write(
                value,
                composite,
                descriptor,
            )
            composite.endStructure(descriptor)
        }

        // Lists the element serializers in descriptor index order, one entry for the single
        // element.
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            TransactionDto.serializer(),
        )

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
    }

    public companion object {
        /**
         * The required element is always encoded, with no default-value check.
         */
        public fun write(self: CheckTransactionResponseDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(
                serialDesc,
                0,
                TransactionDto.serializer(),
                self.transaction,
            )
        }
    }
}
