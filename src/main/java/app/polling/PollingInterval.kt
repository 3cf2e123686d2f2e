/*
 * Network-loss policy for polling: resume after a given interval, or stop.
 */
package app.polling

import kotlin.time.Duration

sealed interface PollingInterval {
    data class ResumePolling(
        val nextInterval: Duration,
    ) : PollingInterval

    object Stop : PollingInterval
}
