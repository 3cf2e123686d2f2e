package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name of the network model, independent of this package
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.DiscountSlugDto")
@JvmInline
value class DiscountSlugDto(val value: String)
