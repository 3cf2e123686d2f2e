/*
 * Wraps the mobile payment API base URL string in its own type.
 */
package network

data class MobilePaymentApiBaseUrl(
    val value: String
)
