/*
 * Adds a setValue operator to ReadOnlyProperty, so implementers can back var properties through by
 * delegation.
 */
package property.delegate

import kotlin.reflect.KProperty

internal interface ReadWriteProperty<T, V: Any?>: ReadOnlyProperty<T, V> {
    override operator fun getValue(thisRef: T, property: KProperty<*>): V
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
