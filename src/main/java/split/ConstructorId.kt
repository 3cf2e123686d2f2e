/*
 * A typed inline String wrapper; its value becomes BririRex's list id.
 */
package split

@JvmInline
value class ConstructorId(val value: String)
