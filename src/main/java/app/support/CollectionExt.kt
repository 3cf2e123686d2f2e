/*
 * Adds or puts only non-null values, so null input is silently skipped.
 */
package app.support

inline fun <T> MutableCollection<T>.addIfNotNull(item: T?) {
    if (item != null) add(item)
}

inline fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if (value != null) put(key, value)
}
