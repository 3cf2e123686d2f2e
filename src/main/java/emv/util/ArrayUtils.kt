/*
 * Static helpers for object and byte arrays: a null-tolerant linear search behind contains,
 * concatenation that keeps the first array's runtime component type, and a byte-range copy that
 * clamps its bounds instead of throwing.
 */
package emv.util

object ArrayUtils {
    private val EMPTY_BYTES = ByteArray(0)

    private fun indexOf(os: Array<Any?>?, o: Any?): Int {
        return indexOf(os, o, 0)
    }

    /**
     * Starts at i clamped to 0, returns -1 for a null array or no match.
     */
    private fun indexOf(os: Array<Any?>?, o: Any?, i: Int): Int {
        var i = i
        if (os != null) {
            if (i < 0) {
                i = 0
            }
            // A null o matches the first null slot; a non-null o is searched for only if it is an
            // instance of the array's runtime component type, so a mismatched type returns -1
            // without scanning.
            if (o == null) {
                for (j in i until os.size) {
                    if (os.get(j) == null) {
                        return j
                    }
                }
            } else if (os.javaClass.getComponentType().isInstance(o)) {
                for (i2 in i until os.size) {
                    if (o == os.get(i2)) {
                        return i2
                    }
                }
            }
        }
        return -1
    }

    fun <T> addAll(array1: Array<T>, vararg array2: T): Array<T> {
        val componentType: Class<*> = array1.javaClass.getComponentType()
        // The result takes array1's runtime component type, so an array2 element that doesn't fit
        // throws ArrayStoreException in the second copy.
        val os = java.lang.reflect.Array.newInstance(componentType, array1.size + array2.size) as Array<T>
        System.arraycopy(array1, 0, os, 0, array1.size)
        try {
            System.arraycopy(array2, 0, os, array1.size, array2.size)
            return os
        } catch (e: ArrayStoreException) {
            val componentType2: Class<*> = array2.javaClass.getComponentType()
            // Turned into IllegalArgumentException only when array2's component type can't be
            // assigned to array1's; otherwise the original exception propagates.
            if (!componentType.isAssignableFrom(componentType2)) {
                throw IllegalArgumentException(
                    "Cannot store " + componentType2.name + " in an array of "
                            + componentType.name, e
                )
            }
            throw e
        }
    }

    fun contains(os: Array<Any?>?, o: Any?): Boolean {
        return indexOf(os, o) != -1
    }

    /**
     * Returns null for null input. Start clamps to 0 and end to bs.size: size 5, i = -2, i2 = 10
     * copies all 5 bytes, while i = 7 gives 5 - 7 = -2, an empty or reversed range, and returns
     * the one shared EMPTY_BYTES instance.
     */
    fun copyOfRange(bs: ByteArray?, i: Int, i2: Int): ByteArray? {
        var i = i
        if (bs == null) {
            return null
        }
        if (i < 0) {
            i = 0
        }
        val i3 = (if (i2 > bs.size) bs.size else i2) - i
        if (i3 <= 0) {
            return EMPTY_BYTES
        }
        val bs2 = ByteArray(i3)
        System.arraycopy(bs, i, bs2, 0, i3)
        return bs2
    }
}
