/*
 * Single entry point for running requests. It switches to the IO dispatcher, picks the
 * RequestExecutor for the NetworkType, logs the user out on a 403, and wraps the OkHttp Response
 * as a NetworkResponse.
 */
package network.header

import androidx.annotation.WorkerThread
import app.auth.AuthFacade
import app.concurrency.AppDispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import request.ApiRequest

internal class NetworkFacade(
    private val dispatchers: AppDispatchers,
    private val networks: Map<NetworkType, @JvmSuppressWildcards RequestExecutor>,
    private val authFacade: AuthFacade
) {

    /**
     * Empty string when the response carries no request ID header.
     */
    private val Response.requestId: String
        get() = header(HeaderName.RequestId.value, null) ?: ""

    @WorkerThread
    private fun Response.toNetworkResponse(requestName: String) = NetworkResponse(
        requestName = requestName,
        requestId = requestId,
        responseCode = code,
        isSuccessful = isSuccessful,
        responseBody = body
    )

    suspend fun execute(
        request: ApiRequest,
        type: NetworkType
    ): NetworkResponse = withContext(dispatchers.io) {
        val executor = networks[type]
            ?: throw IllegalStateException("implementation for $type must be provided!")
        val response = executor.execute(request)
        // Logout is only a side effect; the 403 response is still wrapped and returned to the
        // caller.
        if (response.code == HttpStatusCode.FORBIDDEN.code) {
            authFacade.logout()
        }
        val result = response.toNetworkResponse(request.path)
        return@withContext result
    }
}
