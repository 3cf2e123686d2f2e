/*
 * Describes a POST request to the by-payment-url redirect base URL, using the empty-body encoder
 * and path redirect_id.
 */
package paymenturl

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import network.header.HttpMethod
import network.models.redirect.CreateRedirectIdDto
import request.ApiRequest
import request.RequestEncoder

@Suppress("unused")
class PaymentUrlRedirectRequest(
    private val redirectIdRequestDto: CreateRedirectIdDto,
) : ApiRequest({
    /**
     * The ApiRequest configuration block sets enabled to false for this request.
     */
    enabled = false
}) {

    override val encoder: RequestEncoder = RequestEncoder.EmptyBodyEncoder

    override val endpoint = HttpMethod.POST

    override val baseUrl: String = "api/v1/orders/by-payment-url/redirect"

    override val path: String = "redirect_id"

    // Because this is a getter, the redirect DTO is encoded to a JSON object again on every read
    // and is never cached.
    override val bodyJson: JsonObject get() {
        return Json.encodeToJsonElement(redirectIdRequestDto).jsonObject
    }
}
