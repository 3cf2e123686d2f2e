/*
 * Serializable holder of a payment URL under the JSON key payment_url; callers cannot read the
 * private property directly.
 */
package network.models.redirect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.redirect.CreateRedirectIdDto")
data class CreateRedirectIdDto(
    @SerialName("payment_url")
    private val paymentUrl: String,
)
