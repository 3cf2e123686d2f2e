/*
 * Checks one transaction with a GET on the v2 path, using form encoding, with enabled set to false
 * in the base configuration. The OAuth token is optional here, and without it no headers are sent.
 */
package app.network.request

import app.token.OAuthToken
import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder

internal class CheckTransactionV2Request(
    private val transactionId: String,
    private val oAuthToken: String?
) : ApiRequest(
    configure = { enabled = false }
) {
    private val methodName: String = "check_transaction_v2"
    private val httpMethod: HttpMethod = HttpMethod.GET
    private val requestKind: RequestEncoder = RequestEncoder.FormEncoder
    // A null token short-circuits the chain. Otherwise the string goes through OAuthToken.of, and
    // the resulting value is passed to addAuthorization. orEmpty turns a null result into an empty
    // map.
    override val headers: Map<String, String>
        get() = oAuthToken
            ?.let(OAuthToken::of)
            ?.let { token -> addAuthorization(mapOf(), token.value) }
            .orEmpty()
    override val endpoint: HttpMethod
        get() = httpMethod
    override val encoder: RequestEncoder
        get() = requestKind
    override val path: String
        get() = methodName
    override val baseUrl: String
        get() = "api/v2/transactions/$transactionId"
}
