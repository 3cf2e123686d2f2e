/*
 * Builds an authorized POST request that starts a transaction on one order. The order id is fixed
 * into the api/v1 URL at construction, and headers and bodyJson are rebuilt from the stored token
 * and DTO on each read.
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

class StartTransactionRequest(
    orderId: String,
    private val transaction: StartTransactionRequestDto,
    private val authToken: OAuthToken,
) : ApiRequest({ enabled = false }) {
    // With explicitNulls off, null DTO properties are left out of the body rather than sent as
    // null.
    private val json = Json { explicitNulls = false }
    private val operationName = "start_transaction"
    private val httpMethod = HttpMethod.POST
    private val responseType = RequestEncoder.JsonEncoder
    private val pathValue = "api/v1/orders/$orderId/transactions"

    // Looked up on each headers read; requireNotNull throws IllegalArgumentException if http.agent
    // is unset.
    private val userAgent: String
        get() = requireNotNull(System.getProperty("http.agent"))

    override val headers: Map<String, String> get() {
        return addAuthorization(
            mutableMapOf(
                HeaderName.Accept.value to "application/json",
                HeaderName.UserAgent.value to userAgent,
            ),
            authToken.value,
        )
    }

    override val endpoint: HttpMethod get() = httpMethod

    override val encoder: RequestEncoder get() = responseType

    override val path: String get() = operationName

    override val baseUrl: String get() = pathValue

    override val bodyJson get() = json.encodeToJsonElement(transaction).jsonObject
}
