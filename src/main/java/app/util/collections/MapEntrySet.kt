package app.util.collections

abstract class MapEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean

    /**
     * Membership is defined only by matchesEntry; final stops subclasses from bypassing it.
     */
    final override fun contains(element: E): Boolean = matchesEntry(element)

    /**
     * Invoked only if the elements in the collection are of the correct type.
     */
    override fun remove(element: E): Boolean = super.remove(element)
}
