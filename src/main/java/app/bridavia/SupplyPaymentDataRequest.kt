/*
 * Builds a JSON POST request that carries a SupplyPaymentDataRequestDto as its body. The header
 * map and the body are getters, so they are rebuilt from the constructor values each time they are
 * read. The service token header is always sent. The OAuth and uid headers are sent only when
 * present.
 */
package app.bridavia

import app.trust.models.ServiceToken
import frontback.SupplyPaymentDataRequestDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer
import network.header.HeaderName
import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder

internal class SupplyPaymentDataRequest(
    private val context: ServiceToken,
    private val uid: String,
    private val paymentData: SupplyPaymentDataRequestDto,
    private val oAuthToken: String?
) : ApiRequest(
    {
        enabled = false
    }
) {
    override val endpoint: HttpMethod = HttpMethod.POST
    override val encoder: RequestEncoder = RequestEncoder.JsonEncoder
    override val path: String = "supply_payment_data"
    override val baseUrl: String = "v2/supply_payment_data"
    // Starts with the service token, then adds OAuthToken only when it is not null and Uid only
    // when it is non-empty, so passing "" as uid sends no Uid header at all.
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

    // The serializer is resolved from the static type of paymentData, and jsonObject throws
    // IllegalArgumentException if the result is not a JSON object.
    override val bodyJson: JsonObject
        get() = with(Json) {
            encodeToJsonElement(
                serializersModule.serializer(),
                paymentData
            ).jsonObject
        }
}
