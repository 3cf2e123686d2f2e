package app.support

// Inserts [c] before [index] unless the character at [index] already is [c].
fun String.replaceCharAt(c: Char, index: Int): String {
    // index must be below length; e.g. "ab" with 'x' at 1 gives "axb".
    return if (this[index] == c) this else {
        substring(0..index - 1) + c + substring(index..length - 1)
    }
}

internal inline fun String?.nullIfEmpty() = this?.run { takeIf { isNotEmpty() } }
