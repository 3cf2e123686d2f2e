/*
 * Sealed marker type with two nested singleton cases, FirstOption and SecondOption.
 */
package app.core.variants

sealed interface SealedVariant {
    object FirstOption : SealedVariant
    object SecondOption : SealedVariant
}
