/*
 * Posts a session binding for one order. The order id is placed in the v1 session-bindings path,
 * and the DTO is sent as a JSON body with the JSON encoder. It uses the default ApiRequest
 * configuration and adds no headers of its own.
 */
package app.network.request

import network.header.HttpMethod
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import models2.SessionBindingRequestDto
import request.ApiRequest
import request.RequestEncoder

internal class SessionBindingRequest(
    private val orderId: String,
    private val request: SessionBindingRequestDto
) : ApiRequest(
) {
    private val methodName: String = "session_binding"
    private val httpMethod: HttpMethod = HttpMethod.POST
    private val requestKind: RequestEncoder = RequestEncoder.JsonEncoder

    override val endpoint: HttpMethod
        get() = httpMethod
    override val encoder: RequestEncoder
        get() = requestKind
    override val path: String
        get() = methodName
    override val baseUrl: String
        get() = "api/v1/orders/$orderId/session-bindings"

    /**
     * Serialized again on each access. jsonObject throws if the DTO does not encode to an object.
     */
    override val bodyJson: JsonObject
        get() = Json.encodeToJsonElement(request).jsonObject
}
