/*
 * Describes the version 2 POST that starts a transaction. It uses the same body encoding and base
 * headers as the first version, but takes an optional token and uses a v2 path.
 */
package requests

import auth.AuthToken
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
internal class StartTransactionV2Request private constructor(
    orderId: String,
    private val request: StartTransactionDto,
    private val oAuthToken: String?,
) : BaseRequest(StartTransactionV2RequestBuilder) {

    override val name: String = "start_transaction_v2"

    override val httpMethod: HttpMethod = HttpMethod.POST

    override val path: String = "api/v2/orders/$orderId/transactions"

    override val headers: Map<String, String>
        get() {
            val headers = mapOf(
                HeaderName.Accept.value to "application/json",
                HeaderName.UserAgent.value to userAgent,
            )
            // A null token leaves only the Accept and User-Agent entries. Otherwise the raw string
            // goes through AuthToken.of and headerValue before withAuthorization adds it to the
            // map.
            return oAuthToken?.let { headers.withAuthorization(AuthToken.of(it).headerValue()) } ?: headers
        }

    override val authorization: AuthType = AuthType.Token

    override val body: JsonObject
        get() = json.encodeToJsonElement(request).jsonObject

    /**
     * Set during construction, before any getter can read it. With these settings null properties
     * are omitted, polymorphic values carry no class discriminator, and properties equal to their
     * defaults are still encoded.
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
            oAuthToken: String?,
        ): StartTransactionV2Request {
            return StartTransactionV2Request(
                orderId = orderId,
                oAuthToken = oAuthToken,
                request = request,
            )
        }
    }

    /**
     * Read on every headers access. requireNotNull throws IllegalArgumentException when the
     * http.agent system property is absent.
     */
    private val userAgent get() =
        requireNotNull(System.getProperty("http.agent"))
}
