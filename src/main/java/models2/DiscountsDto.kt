package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name of the network model, independent of this package
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.DiscountsDto")
data class DiscountsDto(
    @SerialName("max_discount_rate")
    val maxDiscountRate: String,
    @SerialName("by_payment_method_type")
    val discountsMethods: DiscountMethodsDto,
)
