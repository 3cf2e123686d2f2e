/*
 * Wraps a MutableStateFlow and exposes it read-only; changes go only through update.
 */
package state2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Общий каркас для мутабельного стейта, выставленного наружу как [StateFlow].
 */
abstract class StateHolder<T>(initialState: T) {
    private val mutableState: MutableStateFlow<T> = MutableStateFlow(initialState)
    val state: StateFlow<T> = mutableState.asStateFlow()
    private val stateValue: T = state.value

    fun update(
        reducer: (T) -> T,
    ) {
        // update retries on concurrent writes, so the reducer may run more than once.
        mutableState.update { state ->
            reducer(state)
        }
    }
}
