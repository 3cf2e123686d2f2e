/*
 * POST request for one transaction that does not override the body, with the transaction id fixed
 * into baseUrl at construction.
 */
package pay.prepayment

import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder

internal class ResendElvaZoRequest(
    transactionId: String
) : ApiRequest() {

    override val endpoint: HttpMethod = HttpMethod.POST
    override val encoder: RequestEncoder = RequestEncoder.JsonEncoder
    override val path: String = "prepayment_resend_tfa_code"
    override val baseUrl: String =
        "api/v1/transactions/$transactionId/operations/passport_tfa_retry_init_challenge"
}
