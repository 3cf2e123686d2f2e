package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name of the network model, independent of this package
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.SupplierDto")
data class SupplierDto(
    @SerialName("inn")
    val inn: String? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("phones")
    val phones: List<String>? = null,
)
