/*
 * Error subtype for failed contact validation, carrying a required Params object alongside a
 * message that defaults to CONTACT_VALIDATION_ERROR.
 */
package responses.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.response.error.ContactValidationError")
internal class ContactValidationError(
    override val message: String = "CONTACT_VALIDATION_ERROR",
    private val params: Params,
) : ApiError() {

    /**
     * Both fields are optional and default to null, and the status is mapped from the
     * response_status key.
     */
    @Serializable
    @SerialName("com.yandex.pay.inapps.core.network.response.error.ContactValidationError.Params")
    internal data class Params(
        private val description: String? = null,
        @SerialName("response_status")
        private val responseStatus: String? = null,
    )
}
