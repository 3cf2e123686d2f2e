/*
 * Describes an anonymous GET to the order-metadata-by-payment-URL endpoint, whose JSON body is the
 * given DTO. Unlike the transaction requests, it has a public constructor and passes no builder to
 * the base class.
 */
package requests

import dto.GetOrderByUrlRequestDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import http.HttpMethod
import network.AuthType
import network.BaseRequest

/**
 * Получить merchant id для проведения оплаты по ссылке
 */
internal class GetMerchantIdByUrlRequest(private val getOrderByUrlRequestDto: GetOrderByUrlRequestDto) :
    BaseRequest() {

    override val name: String = "get_merchant_id_by_url"

    override val httpMethod: HttpMethod = HttpMethod.GET

    override val path: String = "api/v1/orders/meta/by-payment-url"

    override val authorization: AuthType = AuthType.Anonymous

    /**
     * Encoded with the default Json on each read. A DTO that does not serialize to a JSON object
     * makes jsonObject throw.
     */
    override val body: JsonObject
        get() = Json.encodeToJsonElement(getOrderByUrlRequestDto).jsonObject
}
