/*
 * Repeats a suspend call until a status check reports Done, waiting between attempts and giving up
 * after a timeout. poll runs pollFunc. On a network error it either rethrows or retries after the
 * policy's interval, and it rethrows any other error. A value goes to nextStep, which picks Retry
 * or Done. retry compares the time elapsed since startTimeMark with timeout, then waits and
 * recurses into poll.
 */
package app.polling

import app.api.ApiException
import kotlinx.coroutines.delay
import timing.Stopwatch
import kotlin.time.Duration

internal class Polling<T>(
    private val pollFunc: suspend () -> T,
    private val nextStep: suspend (T) -> ResultStatus,
    private val pollingOptions: PollingOptions,
    private val startTimeMark: Stopwatch,
) {
    suspend fun poll(): Result<T> {
        val resultOrThrowable = runCatching { pollFunc() }
        val res = resultOrThrowable.getOrElse { err ->
            return when (err) {
                is ApiException.NetworkErrorException -> {
                    when (val policy = pollingOptions.missingNetworkPolicy) {
                        PollingInterval.Stop -> throw err
                        is PollingInterval.ResumePolling -> retry(delay = policy.nextInterval)
                    }
                }

                else -> throw err
            }
        }
        return when (nextStep(res)) {
            ResultStatus.Retry -> retry(delay = pollingOptions.nextInterval)
            ResultStatus.Done -> Result.success(res)
        }
    }

    private suspend fun retry(delay: Duration): Result<T> {
        // The check runs only before sleeping, so the final wait and attempt can end after the
        // timeout.
        if (startTimeMark.elapsedMillis() > pollingOptions.timeout) {
            throw PollingTimeoutException("Timeout reached")
        }
        delay(delay)
        return poll()
    }
}
