package app.polling

import kotlin.time.Duration

/**
 * missingNetworkPolicy applies only to network errors; other retries use nextInterval.
 */
data class PollingOptions(
    // interval between polling attempts
    val nextInterval: Duration,
    // timeout after which polling will stop
    val timeout: Duration,
    // policy to handle missing network
    val missingNetworkPolicy: PollingInterval,
)
