/*
 * Enumerates six data-format categories; declaration order fixes each constant's ordinal.
 */
package app.types2

enum class DataFormat {
    BINARY,
    NUMERIC,
    TEXT,
    MIXED,
    DOL,
    TEMPLATE
}
