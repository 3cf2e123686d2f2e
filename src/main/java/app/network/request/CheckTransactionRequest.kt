/*
 * Builds a GET check of one transaction. The transaction id goes into the v1 base URL and the form
 * encoder is used. Every header map comes from addAuthorization with the given token. The base
 * request is configured with enabled set to false.
 */
package app.network.request

import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder

internal class CheckTransactionRequest(
    private val transactionId: String,
    private val oAuthToken: String
) : ApiRequest(
    configure = { enabled = false }
) {
    private val methodName: String = "check_transaction"
    private val method: HttpMethod = HttpMethod.GET
    private val requestKind: RequestEncoder = RequestEncoder.FormEncoder
    override val headers: Map<String, String>
        get() = addAuthorization(mapOf(), oAuthToken)
    override val endpoint: HttpMethod
        get() = method
    override val encoder: RequestEncoder
        get() = requestKind
    override val path: String
        get() = methodName
    override val baseUrl: String
        get() = "api/v1/transactions/$transactionId"
}
