/*
 * Walks chars from start through end inclusive by step, in either direction, and works on their
 * int codes.
 */
package app.util.range

internal class CharRangeIterator(
    start: Char,
    end: Char,
    private val step: Int
) : CharIterator() {
    private val last: Int = end.code

    private var hasMore = if (step > 0) start <= end else start >= end
    private var next = if (hasMore) start.code else end.code

    override fun hasNext(): Boolean = hasMore

    override fun nextChar(): Char {
        val value = next
        // Reaching last clears hasMore, so 'a' to 'c' with step 1 yields a, b, c.
        if (value == last) {
            // For an empty range, next was parked at last, so this call throws.
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next = value + step
        }
        return value.toChar()
    }
}
