/*
 * Attaches the cached form id as a header when one is cached; with a null id the request passes
 * through unchanged. The id is read per request, so later cache updates apply.
 */
package network.interceptor

import app.form.CachedFormId
import network.header.HeaderName
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class FormIdInterceptor(private val formIdHolder: CachedFormId) : Interceptor {

    /**
     * Returns the builder itself on null so the call chain in intercept stays intact.
     */
    private fun Request.Builder.addFormIdHeader(key: HeaderName, value: String?) = value
        ?.let {
            addHeader(key.value, it)
        } ?: this

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        return chain.proceed(
            builder.addFormIdHeader(HeaderName.FormId, formIdHolder.cachedFormId).build()
        )
    }
}
