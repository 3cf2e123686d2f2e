package seldemex

import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder

/**
 * Asks for a fresh split challenge code; this class adds no body of its own.
 */
internal class SplitResendElvaZoRequest(
    transactionId: String
) : ApiRequest() {

    private val name: String = "split_resend_tfa_code"
    private val method: HttpMethod = HttpMethod.POST
    /**
     * transactionId is placed into the path exactly as given, without encoding.
     */
    private val url: String = "api/v1/transactions/$transactionId/operations/split_tfa_retry_init_challenge"
    private val policy: RequestEncoder = RequestEncoder.JsonEncoder

    override fun getName(): String = name

    override fun getEndpoint(): HttpMethod = method

    override fun getBaseUrl(): String = url

    override fun getEncoder(): RequestEncoder = policy

}
