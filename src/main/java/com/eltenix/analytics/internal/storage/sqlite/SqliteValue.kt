/*
 * Wraps SQLite column values, nullable or not, in a sealed hierarchy so callers can match
 * exhaustively on the kind of value. Each variant replaces the data-class default toString with
 * its own label.
 */
package com.eltenix.analytics.internal.storage.sqlite

internal sealed class SqliteValue {
    data class IntValue(val value: Int) : SqliteValue() {
        override fun toString(): String = "Int(anInt=$value)"
    }

    data class LongValue(val value: Long) : SqliteValue() {
        override fun toString(): String = "Long(aLong=$value)"
    }

    /**
     * Unlike most variants, the payload is a mutable var with a default, so DoubleValue() holds
     * 0.0.
     */
    data class DoubleValue(var value: Double = 0.0) : SqliteValue() {
        override fun toString(): String = "Double(aDouble=$value)"
    }

    data class StringValue(val value: String) : SqliteValue() {
        override fun toString(): String = "String(string=$value)"
    }

    data class BooleanValue(val value: Boolean) : SqliteValue() {
        override fun toString(): String = "Boolean(aBoolean=$value)"
    }

    /**
     * IntOrNullValue() with no argument holds null, and the value can be reassigned after
     * creation.
     */
    data class IntOrNullValue(var value: Int? = null) : SqliteValue() {
        override fun toString(): String = "IntOrNull(anInt=$value)"
    }

    data class LongOrNullValue(val value: Long?) : SqliteValue() {
        override fun toString(): String = "LongOrNull(aLong=$value)"
    }

    data class DoubleOrNullValue(var value: Double? = null) : SqliteValue() {
        override fun toString(): String = "DoubleOrNull(aDouble=$value)"
    }

    data class StringOrNullValue(val value: String?) : SqliteValue() {
        override fun toString(): String = "StringOrNull(string=$value)"
    }
}
