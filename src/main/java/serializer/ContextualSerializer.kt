package serializer

import kotlin.collections.j_2
import pi.i_2
import yj.o1_2

/**
 * Serializer that uses the serializer registered for [serializableClass] in the serializers module
 * and otherwise falls back to [fallbackSerializer].
 *
 * @param typeArgumentsSerializers serializers for the type arguments of the serializable type.
 */
public class ContextualSerializer<T : Any>(
    private val serializableClass: gj.c_2<T>,
    private val fallbackSerializer: Serializer<T>?,
    typeArgumentsSerializers: Array<Serializer<*>>
) : Serializer<T> {

    private val typeArgumentsSerializers: List<Serializer<*>> = j_2.c(typeArgumentsSerializers)

    /**
     * The descriptor carries the fallback's annotations, or none when there is no fallback.
     */
    override val descriptor: wj.f_2 = wj.b_2.c(
        wj.i_2.c(
            "kotlinx.serialization.ContextualSerializer",
            wj.j_2.a_2.a, emptyArray<wj.f_2>()
        ) { builder: wj.a_2 ->
            builder.h(fallbackSerializer?.descriptor?.annotations ?: emptyList())
        },
        serializableClass
    )

    /**
     * Order: the module's registered serializer, then fallbackSerializer; with neither, o1_2.d
     * runs and i_2 is thrown, so the result is never null.
     */
    private fun resolveSerializer(module: ak.c_2): Serializer<T> {
        return module.b(serializableClass, typeArgumentsSerializers)
            ?: fallbackSerializer
            ?: run {
                o1_2.d(serializableClass)
                throw i_2()
            }
    }

    /**
     * Resolved on every call from the decoder's own module, so one instance can decode differently
     * under different modules.
     */
    override fun deserialize(decoder: xj.e): T {
        return decoder.v(resolveSerializer(decoder.a()))
    }

    /**
     * Same per-call resolution as deserialize, against the encoder's module.
     */
    override fun serialize(encoder: xj.f_2, value: T) {
        encoder.t(resolveSerializer(encoder.a()), value)
    }
}
