/*
 * Helpers for classes that own a Store: they send intent blocks to the store and observe its state
 * and side effects from Android lifecycle code. They also build a PayStore on a coroutine scope.
 * Intent blocks get an IntentContext, and its storeContext backs reduce and emitSideEffect.
 */
package store

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun <STATE, SIDE_EFFECT> StoreOwner<STATE, SIDE_EFFECT>.intent(
    intent: suspend IntentContext<STATE, SIDE_EFFECT>.() -> Unit,
) {
    // Wraps the receiver that the store passes to its intent block in an IntentContext, so the
    // caller's block can use reduce and emitSideEffect.
    store.intent { intent(IntentContext(this)) }
}

fun <STATE, SIDE_EFFECT> StoreOwner<STATE, SIDE_EFFECT>.observe(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    onState: ((STATE) -> Unit)? = null,
    onEffect: ((SIDE_EFFECT) -> Unit)? = null
) {
    lifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle cancels both collectors when the lifecycle drops below lifecycleState
        // and starts them again when it comes back.
        lifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
            onState?.let {
                // Each callback gets its own child coroutine, so one suspended collect cannot hold
                // back the other.
                launch {
                    store.state.collect { value -> it(value) }
                }
            }
            onEffect?.let {
                launch {
                    store.sideEffects.collect { value -> it(value) }
                }
            }
        }
    }
}

suspend inline fun <STATE : Any, SIDE_EFFECT> IntentContext<STATE, SIDE_EFFECT>.reduce(
    crossinline reducer: (StateContext<STATE>.() -> STATE)
) = storeContext.reduce { state -> reducer(StateContext(state)) }

suspend fun <STATE, SIDE_EFFECT : Any> IntentContext<STATE, SIDE_EFFECT>.emitSideEffect(
    sideEffect: SIDE_EFFECT
) = storeContext.postSideEffect(sideEffect)

fun <STATE : Any, SIDE_EFFECT> ViewModel.createStoreFor(
    initialState: STATE,
    config: StoreContexts
): Store<STATE, SIDE_EFFECT> = createStore(initialState, viewModelScope, config)

fun <STATE : Any, SIDE_EFFECT> createStore(
    initialState: STATE,
    coroutineScope: CoroutineScope,
    config: StoreContexts
): Store<STATE, SIDE_EFFECT> = PayStore<STATE, SIDE_EFFECT>(initialState, coroutineScope, config)
