/*
 * Read-only list over an enum's constant array that finds elements by ordinal instead of scanning.
 * Java serialization writes an EnumEntriesSerializer in its place.
 */
package enumentries

import java.io.Serializable
import kotlin.collections.j_2

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : kotlin.collections.d_2<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size
    override fun get(index: Int): T {
        kotlin.collections.d_2.Companion.b(index, size)
        return entries[index]
    }
    /**
     * Identity check at the element's ordinal, so an equal-ordinal constant that is a different
     * object is not reported as contained.
     */
    override fun contains(element: T): Boolean = j_2.H(entries, element.ordinal) === element

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (j_2.H(entries, ordinal) !== element) -1 else ordinal
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerializer(entries)
}
