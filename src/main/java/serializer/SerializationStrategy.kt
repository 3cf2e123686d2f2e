/*
 * Contract for writing a value of type T to an encoder, paired with a descriptor.
 */
package serializer

public interface SerializationStrategy<in T> {

    public fun serialize(encoder: xj.f_2, value: T)

    public val descriptor: wj.f_2
}
