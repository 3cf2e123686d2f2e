/*
 * Error subtype for an expired order, whose message defaults to ORDER_EXPIRED_ERROR unless another
 * value is supplied.
 */
package responses.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.response.error.OrderExpiredError")
internal class OrderExpiredError(override val message: String = "ORDER_EXPIRED_ERROR") : ApiError()
