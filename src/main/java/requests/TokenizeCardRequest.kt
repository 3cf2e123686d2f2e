/*
 * Describes the POST that sends a card payload for tokenization. The card supplies a service-token
 * header, and the payload becomes the JSON body via the default Json. An optional token adds a
 * second header.
 */
package requests

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import http.HeaderName
import http.HttpMethod
import cards.Card
import tokenization.Payload
import network.AuthType
import network.BaseRequest

/**
 * Получить токен карты от Diehard
 */
internal class TokenizeCardRequest private constructor(
    private val oAuthToken: String?,
    private val card: Card,
    private val payload: Payload,
) : BaseRequest(TokenizeCardRequestBuilder) {

    override val name: String = "diehard_card_tokenization"

    override val httpMethod: HttpMethod = HttpMethod.POST

    override val path: String = "api/v2/tokenize"

    override val headers: Map<String, String>
        get() = mutableMapOf(HeaderName.ServiceToken.value to card.serviceToken).apply {
            oAuthToken?.let {
                put(HeaderName.OAuthToken.value, it)
            }
        }

    override val authorization: AuthType = AuthType.Token

    override val body: JsonObject
        get() = Json.encodeToJsonElement(payload).jsonObject

    companion object {
        fun create(
            card: Card,
            payload: Payload,
            oAuthToken: String?,
        ): TokenizeCardRequest {
            return TokenizeCardRequest(
                oAuthToken = oAuthToken,
                card = card,
                payload = payload,
            )
        }
    }
}
