/*
 * Response fields handed to callers; responseBody stays open for reading.
 */
package network.header

import okhttp3.ResponseBody

internal data class NetworkResponse(
    val requestName: String,
    val requestId: String,
    val responseCode: Int,
    val isSuccessful: Boolean,
    val responseBody: ResponseBody?,
)
