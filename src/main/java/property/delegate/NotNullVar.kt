package property.delegate

import kotlin.reflect.KProperty

/**
 * Not null property delegate.
 *
 * This custom property delegate returns a value previously assigned or throws an `IllegalStateException` otherwise.
 */
internal class NotNullVar<T: Any>: ReadWriteProperty<Any?, T> {
    /**
     * A null here means the value has not been assigned yet. setValue takes a non-null T, so once
     * set it stays non-null.
     */
    private var value: T? = null
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException(
            "Property ${property.name} should be initialized before get."
        )
    }
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
    override fun toString() =
        "NotNullProperty(${if (value != null) "value=$value" else "value not initialized yet"})"
}
