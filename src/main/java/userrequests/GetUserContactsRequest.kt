/*
 * Describes a GET request with path get_user_contacts and base URL api/v1/contacts, encoded with
 * the form encoder.
 */
package userrequests

import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder

class GetUserContactsRequest: ApiRequest() {
    override val path: String = "get_user_contacts"
    override val endpoint: HttpMethod = HttpMethod.GET
    override val baseUrl: String = "api/v1/contacts"
    override val encoder: RequestEncoder = RequestEncoder.FormEncoder
}
