/*
 * Builds a JSON POST request to init_payment_tokenization_context with an InitBridaViaRequestDto
 * as its body. Headers and body are built the same way as in SupplyPaymentDataRequest: getters
 * recompute them from the constructor values on every read. The service token header is always
 * sent, and the OAuth and uid headers are optional.
 */
package app.bridavia

import app.trust.models.ServiceToken
import frontback.InitBridaViaRequestDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer
import network.header.HeaderName
import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder

internal class TfaVerificationParams(
    private val context: ServiceToken,
    private val uid: String,
    private val oAuthToken: String?,
    private val body: InitBridaViaRequestDto
) : ApiRequest(
    {
        enabled = false
    }
) {

    override val endpoint: HttpMethod = HttpMethod.POST
    override val encoder: RequestEncoder = RequestEncoder.JsonEncoder
    override val path: String = "init_payment_tokenization_context"
    override val baseUrl: String = "v2/init_payment_tokenization_context"
    // Adds OAuthToken only when it is non-null and Uid only when it is non-empty; an empty uid
    // leaves the map with just the service token entry.
    override val headers: Map<String, String>
        get() = mutableMapOf(
            HeaderName.ServiceToken.value to context.value
        ).apply {
            if (oAuthToken != null) {
                put(
                    HeaderName.OAuthToken.value,
                    oAuthToken
                )
            }
            if (uid.isNotEmpty()) {
                put(
                    HeaderName.Uid.value,
                    uid
                )
            }
        }

    // The serializer comes from the compile-time type of body, and jsonObject throws if the
    // encoded element is not a JSON object.
    override val bodyJson: JsonObject
        get() = with(Json) {
            encodeToJsonElement(
                serializersModule.serializer(),
                body
            ).jsonObject
        }
}
