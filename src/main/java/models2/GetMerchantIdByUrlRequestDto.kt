/*
 * Request body that carries a payment URL. It is serialized with kotlinx.serialization under the
 * key payment_url.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.GetMerchantIdByUrlRequestDto")
internal data class GetMerchantIdByUrlRequestDto(
    @SerialName("payment_url")
    val paymentUrl: String,
)
