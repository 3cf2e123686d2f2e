/*
 * Holds the snake_case JSON payload that links a payment URL to its order, merchant, full URL and
 * statuses.
 */
package network.models.redirect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The two nullable fields may be missing from the JSON and then stay null.
 */
@Serializable
internal data class PaymentUrlMetaInfoResponseDto(
    @SerialName("order_token") val orderToken: String,
    @SerialName("merchant_id") val merchantId: String,
    @SerialName("full_payment_url") val longUrl: String,
    @SerialName("simplified_status") val orderStatus: SimplifiedPaymentStatus,
    @SerialName("simplified_current_status") val lastTransactionStatus: SimplifiedPaymentStatus? = null,
    @SerialName("return_url") val returnUrl: String? = null,
)
