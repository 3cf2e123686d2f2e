/*
 * Holds a purchase token plus new-card payment data for serialization with kotlinx.serialization,
 * mapping each property to a snake_case JSON key.
 */
package frontback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.frontback.SuppplyPaymentDataRequestDto")
data class SupplyPaymentDataRequestDto(
    @SerialName("purchase_token")
    val purchaseToken: String,
    @SerialName("payment_method_data")
    val paymentMethodData: NewCard,
) {

    /**
     * Every field lacks a default, so decoding fails unless all four keys are present.
     */
    @Serializable
    @SerialName("com.yandex.pay.inapps.core.network.models.frontback.SuppplyPaymentDataRequestDto.NewCard")
    data class NewCard(
        @SerialName("method")
        val method: String,
        @SerialName("data_token")
        val dataToken: String,
        @SerialName("cvn_token")
        val cvnToken: String,
        @SerialName("bind_card")
        val isBindCard: Boolean,
    )
}
