/*
 * Wraps the base URL string that ApiWithBaseUrl exposes as its baseUrl.
 */
package api.pay

internal data class PayApiBaseUrl(
    val value: String,
)
