/*
 * Blocks the calling OkHttp thread until the device reports a connection, then forwards the
 * request unchanged. Once the retry budget runs out, it throws a NetworkErrorException that
 * carries the request method.
 */
package network.interceptor

import app.api.ApiException
import app.net.connectivity.NetworkStatus
import app.remoteconfig.RetryPolicyProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class NetworkConnectionInterceptor(
    private val networkConnection: NetworkStatus,
    private val retriesPolicyProvider: RetryPolicyProvider
) : Interceptor {

    /**
     * Read once at construction, so later policy changes do not reach this instance.
     */
    private val retriesPolicy = retriesPolicyProvider.retryPolicyConfig

    override fun intercept(chain: Interceptor.Chain): Response {
        var retries = 0

        // Waits for a connection, retrying with a delay as the policy allows
        return runBlocking {
            // With maxRetriesCount 3 there are three checks and three delays, the last delay
            // coming just before the throw; a count of 0 throws without ever checking.
            while (retries < retriesPolicy.maxRetriesCount) {
                if (networkConnection.isConnected()) {
                    return@runBlocking chain.proceed(
                        chain
                            .request()
                    )
                }
                retries++
                delay(retriesPolicy.retriesTimeoutMs)
            }
            null
        } ?: throw ApiException.NetworkErrorException(chain.request().method)
    }
}
