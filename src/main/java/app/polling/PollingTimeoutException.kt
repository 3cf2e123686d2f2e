/*
 * Thrown by polling when elapsed time exceeds the timeout before another retry.
 */
package app.polling

class PollingTimeoutException(
    msg: String,
) : Throwable(msg)
