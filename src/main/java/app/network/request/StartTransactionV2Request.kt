/*
 * Builds the v2 form of the start-transaction POST, with the order id fixed into the api/v2 URL.
 * Here the OAuth token is optional, and the body again leaves out null DTO fields because
 * explicitNulls is off. Headers and body are rebuilt on each read.
 */
package app.network.request

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import models2.StartTransactionRequestDto
import network.header.HeaderName
import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder
import app.token.OAuthToken

class StartTransactionV2Request(
    orderId: String,
    private val transaction: StartTransactionRequestDto,
    private val authToken: OAuthToken?,
) : ApiRequest({ enabled = false }) {
    private val json = Json { explicitNulls = false }
    private val operationName = "start_transaction_v2"
    private val httpMethod = HttpMethod.POST
    private val responseType = RequestEncoder.JsonEncoder
    // For orderId "42" this becomes api/v2/orders/42/transactions; the id is inserted as given,
    // with no encoding.
    private val pathValue = "api/v2/orders/$orderId/transactions"

    // Throws IllegalArgumentException from requireNotNull when the http.agent system property is
    // unset, on every headers read, with or without a token.
    private val userAgent: String
        get() = requireNotNull(System.getProperty("http.agent"))

    // With a null authToken only Accept and User-Agent are sent. Otherwise the map returned by
    // addAuthorization is used.
    override val headers: Map<String, String> get() {
        return mutableMapOf(
            HeaderName.Accept.value to "application/json",
            HeaderName.UserAgent.value to userAgent,
        ).let { headers ->
            authToken?.let { addAuthorization(headers, it.value) } ?: headers
        }
    }

    override val endpoint: HttpMethod get() = httpMethod

    override val encoder: RequestEncoder get() = responseType

    override val path: String get() = operationName

    override val baseUrl: String get() = pathValue

    override val bodyJson get() = json.encodeToJsonElement(transaction).jsonObject
}
