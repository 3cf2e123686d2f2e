/*
 * Runs one ApiRequest and suspends until the OkHttp Response arrives or the call fails.
 */
package network.header

import okhttp3.Response
import request.ApiRequest

internal interface RequestExecutor {
    suspend fun execute(request: ApiRequest): Response
}
