package snackbar

import androidx.annotation.StringRes

/**
 * Write-only sink for snackbar events.
 */
interface SnackbarEventSink {
    /**
     * Emits a snackbar event.
     */
    fun emit(event: SnackbarEvent)

    /**
     * Convenience helper that emits [SnackbarEvent.Discard] for the provided message.
     */
    fun discard(@StringRes titleRes: Int)
}
