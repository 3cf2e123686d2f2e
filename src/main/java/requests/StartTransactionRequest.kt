/*
 * Describes the POST that starts a transaction on an order, built only through create. The body is
 * the DTO encoded with a dedicated Json setup. The headers combine Accept, the JVM's http.agent
 * user agent and the token added through withAuthorization.
 */
package requests

import dto.StartTransactionDto
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import http.HeaderName
import http.HttpMethod
import network.AuthType
import network.BaseRequest

/**
 * Начать транзакцию
 */

@OptIn(ExperimentalSerializationApi::class)
internal class StartTransactionRequest private constructor(
    orderId: String,
    private val request: StartTransactionDto,
    private val oAuthToken: String,
) : BaseRequest(StartTransactionRequestBuilder) {

    override val name: String = "start_transaction"

    override val httpMethod: HttpMethod = HttpMethod.POST

    override val path: String = "api/v1/orders/$orderId/transactions"

    /**
     * Built on every read, so userAgent is fetched each time and throws if the http.agent system
     * property is unset.
     */
    override val headers: Map<String, String>
        get() = mapOf(
            HeaderName.Accept.value to "application/json",
            HeaderName.UserAgent.value to userAgent,
        ).withAuthorization(oAuthToken)

    override val authorization: AuthType = AuthType.Token

    override val body: JsonObject
        get() = json.encodeToJsonElement(request).jsonObject

    /**
     * Declared below body, whose getter only runs after construction has set this field. Null
     * properties are left out, no class discriminator is written for polymorphic values, and
     * properties at their defaults are still sent.
     */
    private val json = Json {
        explicitNulls = false
        classDiscriminatorMode = ClassDiscriminatorMode.NONE
        encodeDefaults = true
    }

    companion object {

        fun create(
            request: StartTransactionDto,
            orderId: String,
            oAuthToken: String,
        ): StartTransactionRequest {
            return StartTransactionRequest(
                orderId = orderId,
                oAuthToken = oAuthToken,
                request = request,
            )
        }
    }

    private val userAgent get() = requireNotNull(System.getProperty("http.agent"))
}
