/*
 * Describes a POST to a transaction's split challenge-submit operation, with the DTO as its JSON
 * body. Private fields hold the fixed settings that ApiRequest's overridden getters return. The
 * transaction id is put into the URL once, at construction.
 */
package seldemex

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder
import elvazo.prepayment.PrepaymentCheckElvaZoRequestDto

internal class SplitCheckElvaZoRequest(
    transactionId: String,
    private val payload: PrepaymentCheckElvaZoRequestDto
) : ApiRequest() {

    private val name: String = "split_check_tfa_code"
    private val method: HttpMethod = HttpMethod.POST
    private val url: String = "api/v1/transactions/$transactionId/operations/split_tfa_submit_challenge"
    private val policy: RequestEncoder = RequestEncoder.JsonEncoder

    override val path: String get() = name

    override val endpoint: HttpMethod get() = method

    override val baseUrl: String get() = url

    override val encoder: RequestEncoder get() = policy

    /**
     * The payload is encoded again on each read, and jsonObject throws if the result is not a JSON
     * object.
     */
    override val bodyJson: JsonObject get() = Json.encodeToJsonElement(payload).jsonObject

}
