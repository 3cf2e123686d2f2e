/*
 * Defines a state container: current state as StateFlow, one-off events as Flow, and intents that
 * change either.
 */
package store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface Store<STATE, SIDE_EFFECT> {

    val sideEffects: Flow<SIDE_EFFECT>

    val state: StateFlow<STATE>

    fun intent(block: suspend StoreContext<STATE, SIDE_EFFECT>.() -> Unit)
}
