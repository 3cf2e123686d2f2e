/*
 * Describes a GET request with path user_settings and base URL api/mobile/v1/user_settings, using
 * form encoding.
 */
package userrequests

import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder

class UserSettingsRequest: ApiRequest() {
    override val path: String = "user_settings"
    override val endpoint: HttpMethod = HttpMethod.GET
    override val baseUrl: String = "api/mobile/v1/user_settings"
    override val encoder: RequestEncoder = RequestEncoder.FormEncoder
}
