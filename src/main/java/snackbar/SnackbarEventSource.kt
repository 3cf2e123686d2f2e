package snackbar

import kotlinx.coroutines.flow.SharedFlow

/**
 * Read-only view of snackbar events.
 */
interface SnackbarEventSource {
    /**
     * Stream of snackbar events.
     */
    val events: SharedFlow<SnackbarEvent>
}
