/*
 * Serializable holder of a payment URL under the JSON key payment_url, in the same shape as
 * CreateRedirectIdDto.
 */
package network.models.redirect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.redirect.PaymentUrlMetaInfoDto")
data class PaymentUrlMetaInfoDto(
    @SerialName("payment_url")
    private val paymentUrl: String,
)
