package serializer

import kotlin.jvm.internal.Reflection
import pi.i_2

/**
 * Returns the deserializer this serializer resolves for [klassName], or throws if none is registered.
 */
public fun <T> yj.b_2<T>.findPolymorphicDecoder(
    decoder: xj.c_2,
    klassName: String?
): Deserializer<out T> {
    // A null klassName is passed on as is; if nothing resolves, yj.c_2.b runs and i_2 is thrown,
    // so the result is never null.
    val serializer = c(decoder, klassName) ?: run {
        yj.c_2.b(klassName, e())
        throw i_2()
    }
    return serializer
}

/**
 * Returns the serializer this serializer resolves for the runtime class of [value], or throws if none is registered.
 */
public fun <T : Any> yj.b_2<T>.findPolymorphicEncoder(
    encoder: xj.f_2,
    value: T
): SerializationStrategy<T> {
    // Resolution uses value's runtime class; if nothing resolves, i_2 is thrown.
    return d(encoder, value) ?: run {
        yj.c_2.a(Reflection.getOrCreateKotlinClass(value.javaClass), e())
        throw i_2()
    }
}
