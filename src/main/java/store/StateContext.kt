/*
 * Wraps a non-null state snapshot for code that reads current state.
 */
package store

data class StateContext<STATE : Any>(val state: STATE)
