/*
 * Typed wrapper for the Trust API base URL string.
 */
package app.trust

internal data class TrustApiBaseUrl(val value: String)
