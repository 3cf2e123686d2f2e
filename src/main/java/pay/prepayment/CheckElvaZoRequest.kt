/*
 * Describes a JSON-encoded POST request for one transaction, where the transaction id is fixed
 * into baseUrl at construction and the body DTO is serialized into a JSON object.
 */
package pay.prepayment

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder
import elvazo.prepayment.PrepaymentCheckElvaZoRequestDto

internal class CheckElvaZoRequest(
    transactionId: String,
    private val body: PrepaymentCheckElvaZoRequestDto
) : ApiRequest() {

    override val endpoint: HttpMethod = HttpMethod.POST
    override val encoder: RequestEncoder = RequestEncoder.JsonEncoder
    override val path: String = "prepayment_check_tfa_code"
    override val baseUrl: String =
        "api/v1/transactions/$transactionId/operations/passport_tfa_submit_challenge"

    /**
     * Because this is a getter, the DTO is encoded again on every read, and jsonObject throws if
     * it does not encode to a JSON object.
     */
    override val bodyJson: JsonObject
        get() = Json.encodeToJsonElement<PrepaymentCheckElvaZoRequestDto>(body).jsonObject
}
