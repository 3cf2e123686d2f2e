/*
 * Customizer that returns the given OkHttp builder unchanged, adding no settings.
 */
package app.http

import okhttp3.OkHttpClient

class DefaultHttpClientCustomizer : HttpClientCustomizer {
    override fun customize(httpBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        return httpBuilder
    }
}
