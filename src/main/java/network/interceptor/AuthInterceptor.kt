/*
 * Adds an OAuth Authorization header to each outgoing request, based on the facade's current auth
 * state. The state is read on every call, so a token change applies from the next request on. When
 * unauthorized, the request fails with an IOException before it reaches the network.
 */
package network.interceptor

import app.auth.AuthFacade
import app.token.AuthState
import app.token.OAuthToken
import network.header.HeaderName
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthInterceptor(private val authFacade: AuthFacade) : Interceptor {

    @Suppress("ThrowsCount")
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The when has no else branch, so it must cover every AuthState subtype; adding a subtype
        // requires a branch here.
        return when (val authState = authFacade.authState) {
            is AuthState.Authorized -> {
                val oAuthToken = OAuthToken(authState.token).value
                chain.proceed(
                    chain
                        .request()
                        .newBuilder()
                        .addHeader(HeaderName.Authorization.value, "OAuth $oAuthToken")
                        .build()
                )
            }
            is AuthState.Unauthorized -> throw IOException("empty oauth token")
        }
    }
}
