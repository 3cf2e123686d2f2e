package enumentries

import java.io.Serializable

/**
 * Serialized form of an enum entries list; it keeps only the enum class and rebuilds the list from its constants.
 */
public class EnumEntriesSerializer<E : Enum<E>>(entries: Array<E>) : Serializable {

    /**
     * Read from the array's component type, so an empty entries array still yields the class.
     */
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any = EnumEntriesFactory.create(enumClass.enumConstants)

    private companion object
}
