/*
 * Converts between CashbackSigIntDto and an object with one required element keyed "minus_trial",
 * whose value is a MinusTrialDto held in the minusTrials property. Serializer.deserialize reads
 * the element and records it as a bit in a mask. It then passes that mask to the secondary
 * constructor, which rejects a payload that lacks the element. Serializer.serialize opens a
 * structure, lets the companion's write emit the element and closes the structure.
 * MinusTrialDto.serializer() handles the nested value in both directions.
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

@Serializable(with = CashbackSigIntDto.Serializer::class)
public data class CashbackSigIntDto(
    val minusTrials: MinusTrialDto,
) {
    // Used by the serializer; seen1 has a bit set for every decoded element.
    public constructor(
        seen1: Int,
        minusTrials: MinusTrialDto?,
    ) : this(
        kotlin.run {
            // Bit 0 stands for "minus_trial". For a payload without it the mask is 0, so 0 and 1
            // gives 0 and throwMissingFieldException reports the field instead of building the
            // object.
            if (1 != (seen1 and 1)) {
                throwMissingFieldException(seen1, 1, Serializer.descriptor)
            }
            // This line is reached only when bit 0 is set; the assertion narrows the nullable
            // parameter to the non-null property type.
            minusTrials!!
        },
    )

    public object Serializer : GeneratedSerializer<CashbackSigIntDto> {
        // The element count of 1 must match the addElement calls below, and index 0 is the index
        // that deserialize, write and childSerializers all use.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.yandex.pay.inapps.core.network.models.CashbackSigIntDto",
            this,
            1,
        ).apply {
            // false marks the element as required, which agrees with the missing-field check in
            // the constructor.
            addElement("minus_trial", false)
        }

        override fun deserialize(decoder: Decoder): CashbackSigIntDto {
            var seen1: Int
            var seen0 = 0
            val descriptor = this.descriptor
            var obj: Any? = null
            var bitMask0 = 0
            val composite = decoder.beginStructure(descriptor)
            // In sequential mode the decoder supplies every element in index order, so the single
            // element is read directly and its bit set without the lookup loop.
            if (composite.decodeSequentially()) {
                obj = composite.decodeSerializableElement(descriptor, 0, MinusTrialDto.serializer(), null)
                bitMask0 = 1
            } else {
                seen0 = 0
                var loop = true
                while (loop) {
                    val decodeElementIndex = composite.decodeElementIndex(descriptor)
                    when {
                        // -1 signals the end of the object; any index other than 0 cannot belong
                        // to this one-element descriptor and is rejected below.
                        decodeElementIndex == -1 -> loop = false
                        decodeElementIndex == 0 -> {
                            obj = composite.decodeSerializableElement(descriptor, 0, MinusTrialDto.serializer(), obj)
                            // If the key repeats, obj holds the later read and the bit simply
                            // stays set.
                            seen0 = seen0 or 1
                        }
                        else -> throw UnknownFieldException(decodeElementIndex)
                    }
                }
                bitMask0 = seen0
            }
            seen1 = bitMask0
            // endStructure finishes the object before the constructor runs its missing-field check
            // on the mask.
            composite.endStructure(descriptor)
            return CashbackSigIntDto(
                seen1,
                obj as MinusTrialDto?,
            )
        }

        override fun serialize(encoder: Encoder, value: CashbackSigIntDto) {
            val descriptor = this.descriptor
            val composite = encoder.beginStructure(descriptor)
            // Element writes must sit between beginStructure and endStructure, so write is called
            // only inside that pair.
            write(
                value,
                composite,
                descriptor,
            )
            composite.endStructure(descriptor)
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            MinusTrialDto.serializer(),
        )

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }
    }

    public companion object {
        /**
         * The element is required and has no default, so it is written every time without
         * consulting shouldEncodeElementDefault.
         */
        public fun write(self: CashbackSigIntDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(
                serialDesc,
                0,
                MinusTrialDto.serializer(),
                self.minusTrials,
            )
        }
    }
}
