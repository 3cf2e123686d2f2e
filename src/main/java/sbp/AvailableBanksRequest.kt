/*
 * Describes a form-encoded GET request for the banks available for payments, addressed through the
 * base URL and path below.
 */
package sbp

import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder

/**
 * The lambda passed to ApiRequest sets enabled to false for this request.
 */
internal class AvailableBanksRequest : ApiRequest({ enabled = false }) {
    override val path: String = "available_payments_banks"
    override val encoder: RequestEncoder = RequestEncoder.FormEncoder
    override val endpoint: HttpMethod = HttpMethod.GET
    override val baseUrl: String = "api/v3/sbp_members"
}
