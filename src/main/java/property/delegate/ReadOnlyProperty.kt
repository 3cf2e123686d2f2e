/*
 * Declares the getValue operator that lets implementers back read-only properties through by.
 */
package property.delegate

import kotlin.reflect.KProperty

internal interface ReadOnlyProperty<T, V: Any?> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
