/*
 * Describes a GET request with path user_cards and base URL api/mobile/v1/user_cards, using form
 * encoding.
 */
package userrequests

import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder

class UserCardsRequest: ApiRequest() {
    override val path: String = "user_cards"
    override val endpoint: HttpMethod = HttpMethod.GET
    override val baseUrl: String = "api/mobile/v1/user_cards"
    override val encoder: RequestEncoder = RequestEncoder.FormEncoder
}
