/*
 * Holds a maximum retry count and a retry timeout in milliseconds.
 */
package app.config2

data class RetryPolicyConfig(
    val maxRetriesCount: Int,
    val retriesTimeoutMs: Long
)
