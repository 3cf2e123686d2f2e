/*
 * Runs a store that holds state and emits one-off side effects. Callers queue suspending intents,
 * and a loop on the configured dispatcher takes them in order and launches each with one shared
 * context. Intents change state through reduce and emit events through postSideEffect, which
 * callers read through state and sideEffects.
 */
package store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class PayStore<STATE, SIDE_EFFECT>(
    initialState: STATE,
    parentScope: CoroutineScope,
    private val config: StoreContexts,
) : Store<STATE, SIDE_EFFECT> {

    private val scope = parentScope + config.dispatcher

    private val mutableState: MutableStateFlow<STATE>

    /**
     * As a rendezvous channel, postSideEffect suspends until a collector receives the value, and
     * receiveAsFlow hands each item to only one collector.
     */
    private val sideEffectChannel = Channel<SIDE_EFFECT>()

    private val intentChannel: Channel<suspend (StoreContext<STATE, SIDE_EFFECT>) -> Unit>

    private val context: StoreContext<STATE, SIDE_EFFECT>

    private val stateFlow: StateFlow<STATE>

    private val sideEffectFlow: Flow<SIDE_EFFECT>

    init {
        intentChannel = Channel(Channel.UNLIMITED)
        mutableState = MutableStateFlow(initialState)
        context = StoreContext(
            reduce = { reducer ->
                // Retry until the reduced state is applied to an unchanged current state.
                do {
                    val currentState = mutableState.value
                    // The reducer may run more than once under contention, so it must not have
                    // side effects.
                    val newState = reducer(currentState)
                } while (!mutableState.compareAndSet(currentState, newState))
            },
            postSideEffect = { sideEffectChannel.send(it) }
        )

        scope.launch {
            for (intent in intentChannel) {
                // Each intent runs in its own coroutine in parentScope, so intents start in queue
                // order but may overlap and finish in any order.
                parentScope.launch { intent(context) }
            }
        }

        stateFlow = mutableState.asStateFlow()
        sideEffectFlow = sideEffectChannel.receiveAsFlow()
    }

    override val state: StateFlow<STATE>
        get() = stateFlow

    override val sideEffects: Flow<SIDE_EFFECT>
        get() = sideEffectFlow

    override fun intent(intent: suspend (context: StoreContext<STATE, SIDE_EFFECT>) -> Unit) {
        // Falls back to a suspending send when the intent could not be queued immediately.
        if (intentChannel.trySend(intent).isFailure) {
            config.scope.launch { intentChannel.send(intent) }
        }
    }
}
