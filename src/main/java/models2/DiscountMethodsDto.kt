package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Discounts by payment method; only split has one.
 */
@Serializable
data class DiscountMethodsDto(
    @SerialName("split")
    val splitDiscount: DiscountMethodDto? = null,
)
