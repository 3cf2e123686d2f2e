/*
 * Two-way split of a value into primitive or constructed form.
 */
package app.types2

enum class ValueKind { PRIMITIVE, CONSTRUCTED }
