/*
 * Maps content types to OkHttp MediaType, parsed on every read; an unparsable string yields null.
 */
package network.header

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

internal enum class ContentType(private val value: String) {
    APPLICATION_JSON("application/json");

    val mediaType: MediaType?
        get() = value.toMediaTypeOrNull()
}
