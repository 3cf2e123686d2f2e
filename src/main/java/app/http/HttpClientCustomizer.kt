/*
 * Hook that takes an OkHttp builder and returns the builder to build from.
 */
package app.http

import okhttp3.OkHttpClient

interface HttpClientCustomizer {
    fun customize(httpBuilder: OkHttpClient.Builder): OkHttpClient.Builder
}
