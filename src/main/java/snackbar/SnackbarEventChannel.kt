package snackbar

import androidx.annotation.StringRes

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Default implementation of [SnackbarEventSink] and [SnackbarEventSource].
 *
 * Uses no replay and a bounded buffer that drops the oldest event when full, so producers
 * never suspend.
 */
class SnackbarEventChannel : SnackbarEventSink, SnackbarEventSource {
    // replay=0, buffered queue, drop oldest when full
    private val mutableEvents = MutableSharedFlow<SnackbarEvent>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Read-only view, so collectors cannot emit into the channel.
     */
    override val events: SharedFlow<SnackbarEvent>
        get() = mutableEvents.asSharedFlow()

    override fun emit(event: SnackbarEvent) {
        // tryEmit never suspends. With no collector the event is lost, because replay is 0 and the
        // buffer holds events only for active collectors.
        mutableEvents.tryEmit(event)
    }

    override fun discard(@StringRes titleRes: Int) {
        mutableEvents.tryEmit(SnackbarEvent.Discard(titleRes))
    }
}
