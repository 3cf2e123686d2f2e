/*
 * Exposes one Store, which the intent and observe extensions act on.
 */
package store

interface StoreOwner<STATE, SIDE_EFFECT> {
    val store: Store<STATE, SIDE_EFFECT>
}
