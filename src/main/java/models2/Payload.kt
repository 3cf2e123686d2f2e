/*
 * Wraps a generic `data` value together with an integer `code` and a `status` string, and
 * serializes all three as required elements. Because the class is generic, its serializer is built
 * per use from the serializer for T, which is applied to `data` when decoding, when encoding
 * through the companion `write`, and when the format asks for type-parameter serializers. Decoding
 * tracks the elements it has seen in a three-bit mask and fails unless all of them arrive.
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

/**
 * Because Payload is generic, Serializer takes the serializer for T as its constructor argument.
 */
@Serializable(with = Payload.Serializer::class)
internal data class Payload<T>(
    private val data: T,
    val code: Int,
    val status: String
) {

    class Serializer<T>(typeParam0: KSerializer<T>) : GeneratedSerializer<Payload<T>> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            serialName = "com.yandex.pay.inapps.core.network.models.Payload",
            generatedSerializer = this,
            elementsCount = 3,
        ).apply {
            addElement("data", isOptional = false)
            addElement("code", isOptional = false)
            addElement("status", isOptional = false)
        }

        /**
         * This one field supplies the T serializer to `childSerializers`, `deserialize`,
         * `serialize` and `typeParametersSerializers`.
         */
        private var elementSerializer: KSerializer<T> = typeParam0

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                elementSerializer,
                Int.serializer(),
                String.serializer(),
            )
        }

        override fun deserialize(decoder: Decoder): Payload<T> {
            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)
            var data: Any? = null
            // Zero is only a placeholder, because a missing "code" is rejected before it could be
            // used.
            var code = 0
            var status: String? = null
            var bitMask = 0
            var index = -1
            var readAll = false
            // In sequential mode all three elements are read in order and the mask is set to 7
            // outright.
            if (composite.decodeSequentially()) {
                data = composite.decodeSerializableElement(descriptor, 0, elementSerializer, data)
                code = composite.decodeIntElement(descriptor, 1)
                status = composite.decodeStringElement(descriptor, 2)
                bitMask = 7
                readAll = true
            }

            // Elements may arrive in any order, and the loop ends only when the decoder returns
            // -1.
            while (!readAll) {
                var noProblem = true
                index = composite.decodeElementIndex(descriptor)
                when(index) {
                    -1 -> noProblem = false
                    0 -> {
                        data = composite.decodeSerializableElement(descriptor, 0, elementSerializer, data)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        code = composite.decodeIntElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        status = composite.decodeStringElement(descriptor, 2)
                        bitMask = bitMask or 4
                    }
                    else -> throw UnknownFieldException(index)
                }

                readAll = !noProblem
            }

            composite.endStructure(descriptor)
            // all three elements are required
            if (7 != (bitMask and 7)) {
                throwMissingFieldException(bitMask, 7, descriptor)
            }
            // `status` cannot be null here, because bit 4 is set only after a string was read into
            // it. The cast to T is unchecked, so a nullable T can yield a null `data`.
            return Payload(data as T, code, status!!)
        }

        override fun serialize(encoder: Encoder, value: Payload<T>) {
            val descriptor = descriptor
            val composite = encoder.beginStructure(descriptor)
            write(value, composite, descriptor, elementSerializer)
            composite.endStructure(descriptor)
        }

        /**
         * Returns the T serializer that this instance was built with.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return arrayOf(elementSerializer)
        }
    }

    companion object {
        @JvmStatic
        fun<T> write(self: Payload<T>, output: CompositeEncoder, serialDesc: SerialDescriptor, typeSerial0: KSerializer<T>) {
            // All three elements are written without consulting `shouldEncodeElementDefault`,
            // since none of them is optional.
            output.encodeSerializableElement(serialDesc, 0, typeSerial0, self.data)
            output.encodeIntElement(serialDesc, 1, self.code)
            output.encodeStringElement(serialDesc, 2, self.status)
        }

    }

    /**
     * Exposes the private `data` value.
     */
    fun getData(): T {
        return data
    }

}
