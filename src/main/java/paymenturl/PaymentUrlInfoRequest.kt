/*
 * Describes a form-encoded GET request to the order meta by-payment-url base URL, whose body comes
 * from the payment URL DTO.
 */
package paymenturl

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import network.header.HttpMethod
import network.models.redirect.PaymentUrlMetaInfoDto
import request.ApiRequest
import request.RequestEncoder

@Suppress("unused")
class PaymentUrlInfoRequest(
    private val paymentUrlRequestDto: PaymentUrlMetaInfoDto,
) : ApiRequest({
    /**
     * The ApiRequest configuration block sets enabled to false for this request.
     */
    enabled = false
}) {

    override val encoder: RequestEncoder = RequestEncoder.FormEncoder

    override val endpoint = HttpMethod.GET

    override val baseUrl: String = "api/v1/orders/meta/by-payment-url"

    override val path: String = "payment_url_info_meta"

    // Because this is a getter, the DTO is encoded to a JSON object again on every read and is
    // never cached.
    override val bodyJson: JsonObject get() {
        return Json.encodeToJsonElement(paymentUrlRequestDto).jsonObject
    }
}
