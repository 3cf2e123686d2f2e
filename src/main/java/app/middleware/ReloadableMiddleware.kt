/*
 * Reruns loadData with the latest base value whenever the base flow emits or triggerUpdate is
 * called; subclasses supply loadData and may adapt the flow. Nothing loads until the base flow has
 * emitted once.
 */
package app.middleware

import app.concurrency.AppScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class ReloadableMiddleware<T>(
    private val coroutineScope: AppScopes,
    private val baseFlow: Flow<T>
) : Middleware {

    /**
     * Replay of one with DROP_OLDEST keeps only the newest trigger, so tryEmit succeeds and
     * combine always has a trigger to pair with.
     */
    private val triggers = MutableSharedFlow<Trigger>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        triggers.tryEmit(Trigger)
    }

    /**
     * adaptFlow shapes values before loadData, and adaptBaseFlow wraps the flow after it; loads
     * run one at a time, so a new emission waits for the current load to finish.
     */
    override fun bindOnScope(scope: CoroutineScope): Job {
        // Every trigger re-emits the latest base value and reloads the data
        return combine(
            triggers,
            baseFlow
        ) { _, value -> value }
            .adaptFlow()
            .onEach { loadData(it) }
            .adaptBaseFlow()
            .launchIn(scope)
    }

    protected open fun Flow<T>.adaptBaseFlow(): Flow<T> {
        return this
    }

    protected open fun Flow<T>.adaptFlow(): Flow<T> {
        return this
    }

    open fun triggerUpdate() {
        if (!triggers.tryEmit(Trigger)) {
            coroutineScope.appScope.launch { triggers.emit(Trigger) }
        }
    }

    protected abstract suspend fun loadData(value: T)

    protected object Trigger
}
