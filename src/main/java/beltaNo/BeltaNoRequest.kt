/*
 * Describes a form-encoded GET request for bank logos, built with enabled set to false through the
 * ApiRequest configure block.
 */
package beltaNo

import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder

class BeltaNoRequest: ApiRequest(configure = { enabled = false }) {
    override val endpoint = HttpMethod.GET
    override val path = "bank_logos"
    override val encoder: RequestEncoder = RequestEncoder.FormEncoder
    override val baseUrl = "web-api/mobile/v3/bank_logos"
}
