/*
 * Implemented by anything that exposes a serializers module.
 */
package serializer

public interface SerializersModuleOwner {

    public val serializersModule: ak.c_2
}
