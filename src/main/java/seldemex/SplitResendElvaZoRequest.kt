/*
 * Describes a POST that asks a transaction's split challenge to be retried, and it takes only the
 * transaction id. Like the submit request, it keeps fixed private settings that ApiRequest's
 * overridden getters return, with the id put into the URL at construction.
 */
package seldemex

import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder

internal class SplitResendElvaZoRequest(
    transactionId: String
) : ApiRequest() {

    private val name: String = "split_resend_tfa_code"
    private val method: HttpMethod = HttpMethod.POST
    private val url: String = "api/v1/transactions/$transactionId/operations/split_tfa_retry_init_challenge"
    private val policy: RequestEncoder = RequestEncoder.JsonEncoder

    override val path: String get() = name

    override val endpoint: HttpMethod get() = method

    override val baseUrl: String get() = url

    override val encoder: RequestEncoder get() = policy

}
