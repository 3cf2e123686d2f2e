/*
 * reduce takes a function mapping old state to new; postSideEffect emits one event.
 */
package store

data class StoreContext<STATE, SIDE_EFFECT>(
    val reduce: suspend ((STATE) -> STATE) -> Unit,
    val postSideEffect: suspend (SIDE_EFFECT) -> Unit,
)
