package serializer

/**
 * Interface that combines [SerializationStrategy] and [Deserializer].
 */
public interface Serializer<T> : SerializationStrategy<T>, Deserializer<T> {

    /**
     * Redeclared so both parents' descriptor members resolve to one property.
     */
    override val descriptor: wj.f_2
}
