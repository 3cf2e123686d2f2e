/*
 * Starts polling with the clock read now, so the timeout counts from this call.
 */
package app.polling

import util.Clock

internal suspend fun <T> startPolling(
    pollFunc: suspend () -> T,
    nextStep: suspend (T) -> ResultStatus,
    options: PollingOptions,
): Result<T> {
    return Polling(
        pollFunc = pollFunc,
        nextStep = nextStep,
        pollingOptions = options,
        startTimeMark = Clock.now(),
    ).poll()
}
