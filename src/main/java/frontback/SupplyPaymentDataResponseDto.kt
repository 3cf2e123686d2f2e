/*
 * Serializable response with status and message_code strings; neither field has a default, so
 * decoding fails if either is missing.
 */
package frontback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.frontback.SupplyPaymentDataResponseDto")
internal data class SupplyPaymentDataResponseDto(
    @SerialName("status")
    val status: String,
    @SerialName("message_code")
    val messageCode: String,
)
