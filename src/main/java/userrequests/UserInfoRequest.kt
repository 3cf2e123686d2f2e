/*
 * Describes a GET request with path user_info and base URL web-api/mobile/v1/user_info, using form
 * encoding.
 */
package userrequests

import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder

class UserInfoRequest: ApiRequest() {
    override val path: String = "user_info"
    override val endpoint: HttpMethod = HttpMethod.GET
    override val baseUrl: String = "web-api/mobile/v1/user_info"
    override val encoder: RequestEncoder = RequestEncoder.FormEncoder
}
