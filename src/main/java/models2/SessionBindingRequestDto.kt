package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.payment.method.PaymentMethod

/**
 * Request body for binding a payment session.
 *
 * @property paymentMethod payment method type.
 * @property discountSlugs list of displayed discount slugs.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.SessionBindingRequestDto")
internal data class SessionBindingRequestDto(
    @SerialName("payment_method_type")
    val paymentMethod: PaymentMethod,
    @SerialName("displayed_discounts")
    val discountSlugs: List<DiscountSlugDto>
)
