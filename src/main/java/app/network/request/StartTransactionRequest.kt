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

/**
 * orderId goes into the path as given. For example, "42" yields api/v1/orders/42/transactions.
 */
class StartTransactionRequest(
    orderId: String,
    private val transaction: StartTransactionRequestDto,
    private val authToken: OAuthToken,
) : ApiRequest({ isEnabled = false }) {
    private val json = Json { explicitNulls = false }
    private val operationName = "start_transaction"
    private val httpMethod = HttpMethod.POST
    private val responseType = RequestEncoder.JsonEncoder
    private val pathValue = "api/v1/orders/$orderId/transactions"

    private val userAgent: String
        get() = requireNotNull(System.getProperty("http.agent"))

    // authToken is non-null here, so Authorization is always passed through addAuthorization,
    // unlike the v2 request.
    override fun getHeaders(): Map<String, String> {
        return addAuthorization(
            mutableMapOf(
                HeaderName.Accept.value to "application/json",
                HeaderName.UserAgent.value to userAgent,
            ),
            authToken,
        )
    }

    override fun getEndpoint(): HttpMethod = httpMethod

    override fun getEncoder(): RequestEncoder = responseType

    override fun getPath(): String = operationName

    override fun getBaseUrl(): String = pathValue

    override fun getBodyJson() = json.encodeToJsonElement(transaction).jsonObject
}
