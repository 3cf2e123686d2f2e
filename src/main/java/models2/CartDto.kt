/*
 * Defines a shopping-cart payload and the serializer that converts it to and from a structured
 * format with seven named elements, of which only "items" is required. Decoding takes one of two
 * paths: if the decoder supports sequential reading, all seven elements are read in index order.
 * Otherwise the decoder reports element indices one at a time, and each element read sets its bit
 * in a mask. After the structure closes, a missing "items" bit raises the library's missing-field
 * error. Encoding opens a structure and hands off to the companion `write`, so indices 0 to 6 must
 * stay the same across the descriptor, `childSerializers`, `deserialize` and `write`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package models2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import models.CartId
import models.ExternalId

/**
 * All encoding and decoding of CartDto goes through the nested Serializer object, so adding,
 * removing or reordering a property means editing that object and `write` together.
 */
@Serializable(with = CartDto.Serializer::class)
data class CartDto(
    val items: List<ApiCartItem>,
    val total: ApiCartTotal? = null,
    @SerialName("cart_id")
    val cartId: CartId? = null,
    @SerialName("external_id")
    val externalId: ExternalId? = null,
    val coupons: List<CouponDto>? = null,
    val discounts: List<DiscountDto>? = null,
    val measurements: ApiMeasurements? = null,
) {
    /**
     * A singleton whose `childSerializers` lets formats inspect the serializer of each element.
     */
    object Serializer : GeneratedSerializer<CartDto> {
        /**
         * The order of `addElement` calls fixes the element indices used everywhere below, and the
         * names given here are the keys the format sees, such as "cart_id" rather than "cartId".
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            serialName = "com.yandex.pay.inapps.core.network.models.CartDto",
            generatedSerializer = this,
            elementsCount = 7,
        ).apply {
            // Only "items" is marked non-optional, which matches the constructor giving it no
            // default value.
            addElement("items", isOptional = false)
            addElement("total", isOptional = true)
            addElement("cart_id", isOptional = true)
            addElement("external_id", isOptional = true)
            addElement("coupons", isOptional = true)
            addElement("discounts", isOptional = true)
            addElement("measurements", isOptional = true)
        }

        /**
         * Entry i must be the serializer that `deserialize` and `write` use for index i, and
         * optional elements are wrapped as nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                ListSerializer(ApiCartItem.serializer()),
                ApiCartTotal.serializer().nullable,
                CartId.serializer().nullable,
                ExternalId.serializer().nullable,
                ListSerializer(CouponDto.serializer()).nullable,
                ListSerializer(DiscountDto.Serializer).nullable,
                ApiMeasurements.serializer().nullable,
            )
        }

        /**
         * Values are held as untyped locals until every element has been read, and are cast only
         * once the constructor call is built.
         */
        override fun deserialize(decoder: Decoder): CartDto {
            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)
            var items: Any? = null
            var total: Any? = null
            var cartId: Any? = null
            var externalId: Any? = null
            var coupons: Any? = null
            var discounts: Any? = null
            var measurements: Any? = null
            // Bit i records that element i was seen: reading "items" and "cart_id" gives 1 or 4 =
            // 5.
            var bitMask = 0
            var index = -1
            var readAll = false
            // In sequential mode the format promises every element in index order, so each one is
            // read exactly once and the mask is set to 127 (all seven bits) without checking
            // indices.
            if (composite.decodeSequentially()) {
                items = composite.decodeSerializableElement(descriptor, 0, ListSerializer(ApiCartItem.serializer()), items)
                total = composite.decodeNullableSerializableElement(descriptor, 1, ApiCartTotal.serializer(), total)
                cartId = composite.decodeNullableSerializableElement(descriptor, 2, CartId.serializer(), cartId)
                externalId = composite.decodeNullableSerializableElement(descriptor, 3, ExternalId.serializer(), externalId)
                coupons = composite.decodeNullableSerializableElement(descriptor, 4, ListSerializer(CouponDto.serializer()), coupons)
                discounts = composite.decodeNullableSerializableElement(descriptor, 5, ListSerializer(DiscountDto.Serializer), discounts)
                measurements = composite.decodeNullableSerializableElement(descriptor, 6, ApiMeasurements.serializer(), measurements)
                bitMask = 127
                readAll = true
            }

            while (!readAll) {
                var noProblem = true
                // The decoder returns the next element's index, or -1 once the structure has no
                // more elements.
                index = composite.decodeElementIndex(descriptor)
                // An index of -1 ends the loop, and any index outside 0 to 6 throws
                // UnknownFieldException.
                when(index) {
                    -1 -> noProblem = false
                    0 -> {
                        // The value read so far is passed back to the decoder as the previous
                        // value, which matters only if the same key appears more than once.
                        items = composite.decodeSerializableElement(descriptor, 0, ListSerializer(ApiCartItem.serializer()), items)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        // An explicit null still counts as present, so bit 2 is set even when
                        // `total` decodes to null.
                        total = composite.decodeNullableSerializableElement(descriptor, 1, ApiCartTotal.serializer(), total)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        cartId = composite.decodeNullableSerializableElement(descriptor, 2, CartId.serializer(), cartId)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        externalId = composite.decodeNullableSerializableElement(descriptor, 3, ExternalId.serializer(), externalId)
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        coupons = composite.decodeNullableSerializableElement(descriptor, 4, ListSerializer(CouponDto.serializer()), coupons)
                        bitMask = bitMask or 16
                    }
                    5 -> {
                        discounts = composite.decodeNullableSerializableElement(descriptor, 5, ListSerializer(DiscountDto.Serializer), discounts)
                        bitMask = bitMask or 32
                    }
                    6 -> {
                        measurements = composite.decodeNullableSerializableElement(descriptor, 6, ApiMeasurements.serializer(), measurements)
                        bitMask = bitMask or 64
                    }
                    else -> throw UnknownFieldException(index)
                }

                // The loop exits only through index -1, and every other case either reads an
                // element or throws.
                readAll = !noProblem
            }

            // The structure is closed before validation, so the missing-field check sees the
            // complete mask.
            composite.endStructure(descriptor)
            // "items" is the only required element
            if (1 != (bitMask and 1)) {
                throwMissingFieldException(bitMask, 1, descriptor)
            }
            // Optional elements that were never read are still null, which equals their
            // constructor defaults, so the unchecked casts give the same result as omitting those
            // arguments.
            return CartDto(
                items as List<ApiCartItem>,
                total as ApiCartTotal?,
                cartId as CartId?,
                externalId as ExternalId?,
                coupons as List<CouponDto>?,
                discounts as List<DiscountDto>?,
                measurements as ApiMeasurements?
            )
        }

        /**
         * This uses the object's own descriptor, so the element names and indices match those read
         * by `deserialize`.
         */
        override fun serialize(encoder: Encoder, value: CartDto) {
            val descriptor = Serializer.descriptor
            val composite = encoder.beginStructure(descriptor)
            write(value, composite, descriptor)
            composite.endStructure(descriptor)
        }
    }

    companion object {
        /**
         * "items" is always written. Each other element is skipped when it is null, unless the
         * encoder asks for defaults to be encoded, so the output uses its keys only for values
         * that are set.
         */
        @JvmStatic
        fun write(self: CartDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, ListSerializer(ApiCartItem.serializer()), self.items)
            // With defaults off, a null `total` leaves no key at all, and decoding that output
            // leaves `total` null again, so the round trip keeps the value.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.total != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, ApiCartTotal.serializer(), self.total)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.cartId != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, CartId.serializer(), self.cartId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.externalId != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, ExternalId.serializer(), self.externalId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.coupons != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, ListSerializer(CouponDto.serializer()), self.coupons)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.discounts != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, ListSerializer(DiscountDto.Serializer), self.discounts)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.measurements != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, ApiMeasurements.serializer(), self.measurements)
            }
        }

    }


}
