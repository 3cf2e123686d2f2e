/*
 * Requests the merchant id for a payment URL with a GET to the orders meta by-payment-url path,
 * using the form encoder. The DTO is serialized as the JSON payload. It keeps the default
 * ApiRequest configuration and sets no headers itself.
 */
package app.network.request

import network.header.HttpMethod
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import models2.GetMerchantIdByUrlRequestDto
import request.ApiRequest
import request.RequestEncoder

internal class GetMerchantIdByUrlRequest(
    private val getOrderByUrlRequestDto: GetMerchantIdByUrlRequestDto
) : ApiRequest() {
    private val methodName: String = "get_merchant_id_by_url"
    private val httpMethod: HttpMethod = HttpMethod.GET
    private val requestKind: RequestEncoder = RequestEncoder.FormEncoder

    override val baseUrl: String
        get() = "api/v1/orders/meta/by-payment-url"

    override val endpoint: HttpMethod
        get() = httpMethod
    override val encoder: RequestEncoder
        get() = requestKind
    override val path: String
        get() = methodName

    /**
     * Re-encoded on every access. jsonObject throws if the DTO does not serialize to a JSON
     * object.
     */
    override val bodyJson: JsonObject
        get() = Json.encodeToJsonElement(getOrderByUrlRequestDto).jsonObject
}
