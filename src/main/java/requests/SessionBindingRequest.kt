/*
 * Describes the POST that binds a session to an order. The order id goes into the path, and the
 * DTO, encoded with the default Json, becomes the body.
 */
package requests

import dto.SessionBindingDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import http.HttpMethod
import network.AuthType
import network.BaseRequest

internal class SessionBindingRequest private constructor(
    orderId: String,
    private val request: SessionBindingDto,
) : BaseRequest() {

    override val name: String = "session_binding"

    override val httpMethod: HttpMethod = HttpMethod.POST

    override val path: String = "api/v1/orders/$orderId/session-bindings"

    override val authorization: AuthType = AuthType.Token

    override val body: JsonObject
        get() = Json.encodeToJsonElement(request).jsonObject

    companion object {

        fun create(
            request: SessionBindingDto,
            orderId: String,
        ): SessionBindingRequest {
            // Passes its arguments by position, so the order differs from create's own parameter
            // list: orderId comes first, then the DTO.
            return SessionBindingRequest(orderId, request)
        }
    }
}
