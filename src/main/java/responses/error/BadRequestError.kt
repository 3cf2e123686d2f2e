/*
 * Error subtype for bad requests, whose message defaults to BAD_REQUEST when none is given.
 */
package responses.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.response.error.BadRequestError")
internal class BadRequestError(override val message: String = "BAD_REQUEST") : ApiError()
