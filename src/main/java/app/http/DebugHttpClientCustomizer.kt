/*
 * Adds an OkHttp interceptor that times each call and writes one debug line per response it gets
 * back.
 */
package app.http

import android.util.Log
import okhttp3.OkHttpClient

/**
 * For development builds: logs each call's method, URL, status and time.
 */
class DebugHttpClientCustomizer : HttpClientCustomizer {
    override fun customize(httpBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        return httpBuilder.addInterceptor { chain ->
            val request = chain.request()
            // The start time is taken before proceed, so the time covers the rest of the chain. If
            // proceed throws, nothing is logged and the exception propagates.
            val startNanos = System.nanoTime()
            val response = chain.proceed(request)
            // Integer division truncates, so 2_999_999 ns prints as 2 ms.
            Log.d(TAG, "${request.method} ${request.url} -> ${response.code} in ${(System.nanoTime() - startNanos) / 1_000_000} ms")
            response
        }
    }

    private companion object {
        const val TAG = "YPayHttp"
    }
}
