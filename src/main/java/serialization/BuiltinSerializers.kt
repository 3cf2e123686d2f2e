/*
 * Hands out c_2 serializers for Unit, primitives, primitive and unsigned arrays, collections and
 * tuples. The argument-free functions each return one yj value; the generic ones pass the
 * serializers they get to a yj factory, so their results can be fed back in to build nested
 * serializers.
 */
package serialization

import kotlin.time.b_2
import pi.a0
import pi.c0
import pi.e0
import pi.f0_2
import pi.v
import pi.x_2
import pi.y
import pi.z_2
import serializer.c_2
import yj.a1_2
import yj.b0_2
import yj.b1_2
import yj.c1_2
import yj.d2_2
import yj.e2_2
import yj.f2_2
import yj.f_2
import yj.g0
import yj.h0
import yj.h_2
import yj.i1
import yj.i2_2
import yj.i_2
import yj.k1_2
import yj.k_2
import yj.l2_2
import yj.l_2
import yj.m2_2
import yj.o2_2
import yj.p2_2
import yj.q0_2
import yj.q_2
import yj.r0_2
import yj.r2_2
import yj.r_2
import yj.s2_2
import yj.u2_2
import yj.v0_2
import yj.v2_2
import yj.w2_2
import yj.y1_2

/**
 * Extension on the Unit object, so it is called as Unit.serializer().
 */
public fun Unit.serializer(): c_2<Unit> = w2_2

/**
 * E is bounded by T?, so unlike the factories below this one accepts serializers for nullable
 * element types.
 */
public fun <T : Any, E : T?> arraySerializer(kClass: gj.c_2<T>, elementSerializer: c_2<E>): c_2<Array<E>> =
	y1_2(kClass, elementSerializer)

// Wraps the serializer only when its descriptor is not already nullable
@Suppress("UNCHECKED_CAST")
public fun <T : Any> c_2<T>.nullable(): c_2<T?> =
	if(!descriptor.b()) i1(this) else this as c_2<T?>

public fun booleanArraySerializer(): c_2<BooleanArray> = h_2

public fun byteArraySerializer(): c_2<ByteArray> = k_2

public fun charArraySerializer(): c_2<CharArray> = q_2

/**
 * Qualified because the bare z_2 is the pi import.
 */
public fun doubleArraySerializer(): c_2<DoubleArray> = yj.z_2

public fun floatArraySerializer(): c_2<FloatArray> = g0

public fun intArraySerializer(): c_2<IntArray> = q0_2

public fun longArraySerializer(): c_2<LongArray> = a1_2

public fun shortArraySerializer(): c_2<ShortArray> = d2_2

public fun Boolean.Companion.serializer(): c_2<Boolean> = i_2

public fun Byte.Companion.serializer(): c_2<Byte> = l_2

public fun Short.Companion.serializer(): c_2<Short> = e2_2

public fun String.Companion.serializer(): c_2<String> = f2_2

public fun Char.Companion.serializer(): c_2<Char> = r_2

/**
 * Qualified because the bare a0 is the pi import.
 */
public fun Double.Companion.serializer(): c_2<Double> = yj.a0

public fun Float.Companion.serializer(): c_2<Float> = h0

public fun Int.Companion.serializer(): c_2<Int> = r0_2

public fun Long.Companion.serializer(): c_2<Long> = b1_2

public fun b_2.a_2.serializer(): c_2<b_2> = b0_2

public fun x_2.a_2.serializer(): c_2<x_2> = m2_2

public fun z_2.a_2.serializer(): c_2<z_2> = p2_2

/**
 * Qualified because the bare b0_2 is the yj import.
 */
public fun pi.b0_2.a_2.serializer(): c_2<pi.b0_2> = s2_2

public fun e0.a_2.serializer(): c_2<e0> = v2_2

/**
 * T is bounded by Any, so a serializer for a nullable element type cannot be passed here; the map,
 * entry, pair and triple factories below keep the same rule.
 */
public fun <T : Any> listSerializer(elementSerializer: c_2<T>): c_2<List<T>> =
	f_2(elementSerializer)

public fun <K : Any, V : Any> mapSerializer(
	keySerializer: c_2<K>,
	valueSerializer: c_2<V>
): c_2<Map<K, V>> = v0_2(
	keySerializer,
	valueSerializer
)

public fun <K : Any, V : Any> mapEntrySerializer(
	keySerializer: c_2<K>,
	valueSerializer: c_2<V>
): c_2<Map.Entry<K, V>> = c1_2(keySerializer, valueSerializer)

public fun <K : Any, V : Any> pairSerializer(
	keySerializer: c_2<K>,
	valueSerializer: c_2<V>
): c_2<kotlin.Pair<K, V>> = k1_2(keySerializer, valueSerializer)

/**
 * i2_2 gets the three serializers in A, B, C order and yields a c_2 of the pi type v.
 */
public fun <A : Any, B : Any, C : Any> tripleSerializer(
	aSerializer: c_2<A>,
	bSerializer: c_2<B>,
	cSerializer: c_2<C>
): c_2<v<A, B, C>> = i2_2(aSerializer, bSerializer, cSerializer)

public fun uByteArraySerializer(): c_2<y> = l2_2

public fun uIntArraySerializer(): c_2<a0> = o2_2

public fun uLongArraySerializer(): c_2<c0> = r2_2

public fun uShortArraySerializer(): c_2<f0_2> = u2_2
