/*
 * Base for API requests: subclasses set path, base URL, HTTP method and encoder, and may override
 * headers and JSON body, which default to empty. Options are built once at construction by running
 * the optional configure block.
 */
package request

import kotlinx.serialization.json.JsonObject
import network.header.HeaderName
import network.header.HttpMethod

abstract class ApiRequest(configure: (Options.() -> Unit)? = null) {

    val encodedParameters: Options = Options().apply {
        configure?.invoke(this)
    }

    abstract val path: String

    abstract val baseUrl: String

    open val headers: Map<String, String>
        get() = mapOf()

    open val bodyJson: JsonObject
        get() = JsonObject(mapOf())

    abstract val encoder: RequestEncoder

    abstract val endpoint: HttpMethod

    inner class Options {
        var enabled: Boolean = true
    }

    /**
     * Returns a new map; with plus the right-hand entry wins, so any existing Authorization header
     * is replaced.
     */
    fun addAuthorization(headers: Map<String, String>, token: String): Map<String, String> =
        headers + mapOf(HeaderName.Authorization.value to "OAuth $token")
}
