/*
 * Wraps a constructor name string in an inline value class.
 */
package bririrex

@JvmInline
value class BririRexConstructor(val constructorName: String)
