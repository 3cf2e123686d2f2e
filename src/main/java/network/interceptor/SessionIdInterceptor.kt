/*
 * Copies each request with an added session id header and passes the copy on down the chain.
 */
package network.interceptor

import network.header.HeaderName
import okhttp3.Interceptor
import okhttp3.Response
import session.SessionId

/**
 * Sends the payment session's id with every request.
 */
class SessionIdInterceptor(private val sessionId: SessionId) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, keeping any existing header of that name.
        return chain.proceed(
            chain.request().newBuilder().addHeader(HeaderName.SessionId.value, sessionId.value).build()
        )
    }
}
