/*
 * Creates a lazy value with no synchronization, meant for single-thread access.
 */
package app.support

fun <T> lazyNone(initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE, initializer)
}
