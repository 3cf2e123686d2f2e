/*
 * Contract for reading a value of type T from a decoder, paired with a descriptor.
 */
package serializer

public interface Deserializer<T> {

    public fun deserialize(decoder: xj.e): T

    public val descriptor: wj.f_2
}
