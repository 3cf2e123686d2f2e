package format

/**
 * The string with c put in before the character at index, e.g. a minus sign before an amount.
 */
fun String.insertChar(c: Char, index: Int): String = StringBuilder(this).insert(index, c).toString()
