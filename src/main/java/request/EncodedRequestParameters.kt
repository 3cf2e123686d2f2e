/*
 * Holds an encoder's output: string parameters and an optional request body, both empty by
 * default.
 */
package request

import okhttp3.RequestBody

data class EncodedRequestParameters(
    val parameters: Map<String, String> = mapOf(),
    val body: RequestBody? = null,
)
