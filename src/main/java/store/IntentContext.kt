/*
 * Wraps a StoreContext so reduce and postSideEffect travel together.
 */
package store

data class IntentContext<STATE, SIDE_EFFECT>(
    val storeContext: StoreContext<STATE, SIDE_EFFECT>
)
