/*
 * Looks up an order by payment URL with a GET to the v1 orders by-payment-url path, using the form
 * encoder and enabled set to false. The DTO supplies both the optional token for the headers and
 * the query parameters for the JSON body.
 */
package app.network.request

import network.header.HttpMethod
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import models2.GetOrderByUrlRequestDto
import request.ApiRequest
import request.RequestEncoder

internal class GetOrderByUrlRequest(
    private val getOrderByUrlRequestDto: GetOrderByUrlRequestDto
) : ApiRequest(
    configure = { enabled = false }
) {
    private val methodName: String = "get_order_by_url"
    private val httpMethod: HttpMethod = HttpMethod.GET
    private val requestKind: RequestEncoder = RequestEncoder.FormEncoder
    // A null token gives an empty header map. Otherwise the token's value is passed to
    // addAuthorization.
    override val headers: Map<String, String>
        get() = getOrderByUrlRequestDto.oAuthToken
            ?.let { addAuthorization(mapOf(), it.value) }
            .orEmpty()
    override val baseUrl: String
        get() = "api/v1/orders/by-payment-url"
    override val endpoint: HttpMethod
        get() = httpMethod
    override val encoder: RequestEncoder
        get() = requestKind
    override val path: String
        get() = methodName

    // Only queryParams is serialized, so the token never enters the body.
    override val bodyJson: JsonObject
        get() = Json.encodeToJsonElement(getOrderByUrlRequestDto.queryParams).jsonObject
}
