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
) {
    /**
     * Polls pollFunc with these options until nextStep says Done. A failed result is thrown into
     * the polling, so a network error is retried as missingNetworkPolicy says and any other ends
     * it; the end, the last result or the error or timeout, comes back as a Result.
     */
    internal suspend fun <T> poll(
        nextStep: suspend (T) -> ResultStatus,
        pollFunc: suspend () -> Result<T>,
    ): Result<T> = runCatching {
        startPolling(pollFunc = { pollFunc().getOrThrow() }, nextStep = nextStep, options = this).getOrThrow()
    }
}
