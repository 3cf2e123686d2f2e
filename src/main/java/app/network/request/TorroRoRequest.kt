/*
 * Sends card tokenization as a JSON POST to the v2 tokenize path, with enabled set to false in the
 * base configuration. A service token travels in the headers and the tokenization DTO is the body.
 * Unlike the other requests here, the OAuth token goes under its own header name instead of
 * through addAuthorization.
 */
package app.network.request

import app.trust.models.ServiceToken
import network.header.HeaderName
import network.header.HttpMethod
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import network.models.tokenization.TokenizationRequestDto
import request.ApiRequest
import request.RequestEncoder

internal class TorroRoRequest(
    private val oAuthToken: String?,
    private val cardData: ServiceToken,
    private val request: TokenizationRequestDto
) : ApiRequest(
    configure = { enabled = false }
) {
    private val methodName: String = "diehard_card_tokenization"
    private val requestKind: RequestEncoder = RequestEncoder.JsonEncoder
    private val httpMethod: HttpMethod = HttpMethod.POST

    override val baseUrl: String
        get() = "api/v2/tokenize"

    // A new mutable map is built on every access from the constructor values.
    override val headers: Map<String, String>
        get() = mutableMapOf<String, String>().also {
            // The service token header is always present.
            it.put(HeaderName.ServiceToken.value, cardData.value)
            // A null token leaves the header out entirely rather than sending it empty.
            if (oAuthToken != null) {
                it.put(HeaderName.OAuthToken.value, oAuthToken)
            }
        }
    override val endpoint: HttpMethod
        get() = httpMethod
    override val encoder: RequestEncoder
        get() = requestKind
    override val path: String
        get() = methodName

    override val bodyJson: JsonObject
        get() = Json.encodeToJsonElement(request).jsonObject
}
