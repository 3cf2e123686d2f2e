/*
 * Returns DebugHttpClientCustomizer when debug is true, else the pass-through
 * DefaultHttpClientCustomizer.
 */
package app.http

fun customizerFor(debug: Boolean): HttpClientCustomizer {
    return if (debug) DebugHttpClientCustomizer() else DefaultHttpClientCustomizer()
}
