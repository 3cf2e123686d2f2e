/*
 * Builds a PUT request that sends a UserSettingsDto as a JSON object body to the
 * api/mobile/v1/user_settings base URL, with set_user_settings as its path and the JSON encoder.
 */
package app.network.request

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import models2.UserSettingsDto
import network.header.HttpMethod
import request.ApiRequest
import request.RequestEncoder

internal class SetUserSettingsRequest(
    private val userSettings: UserSettingsDto,
) : ApiRequest() {
    private val operationName = "set_user_settings"
    private val httpMethod = HttpMethod.PUT
    private val responseType = RequestEncoder.JsonEncoder

    override val endpoint: HttpMethod get() = httpMethod

    override val encoder: RequestEncoder get() = responseType

    override val path: String get() = operationName

    override val baseUrl: String get() = "api/mobile/v1/user_settings"

    /**
     * Uses the default Json, so null settings fields are written as explicit nulls in the body.
     */
    override val bodyJson get() = Json.encodeToJsonElement(
        userSettings,
    ).jsonObject
}
