package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Discount.
 *
 * @property discountSlug discount slug.
 * @property discountRate discount rate.
 * @property discountCart discount cart item.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.DiscountMethodDto")
data class DiscountMethodDto(
    @SerialName("discount_slug")
    val discountSlug: DiscountSlugDto,
    @SerialName("discount_rate")
    val discountRate: String,
    @SerialName("discount_cart_item")
    val discountCart: DiscountCartDto
)
