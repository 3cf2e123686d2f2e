/*
 * Serializable response model holding a merchant id, a full payment URL and an order token, read
 * from snake_case JSON keys.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields are non-null and have no defaults, so decoding fails if any key is missing.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.GetMerchantIdResponseDto")
internal data class GetMerchantIdResponseDto(
    @SerialName("merchant_id")
    val merchantId: String,
    @SerialName("full_payment_url")
    val fullPaymentUrl: String,
    @SerialName("order_token")
    val orderToken: String
)
