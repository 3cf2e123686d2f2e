package enumentries

/**
 * A list of all entries of the enum [E].
 */
public sealed interface EnumEntries<E : Enum<E>> : List<E>
