/*
 * Wraps an order id string as an inline value with a fixed serialized name.
 */
package checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.order.CheckoutOrderId")
@JvmInline
value class CheckoutOrderId(
    val value: String,
)
