/*
 * Walks ints from start through end inclusive by step; for example, 5 to 1 with step -2 yields 5,
 * 3, 1.
 */
package app.util.range

internal class IntRangeIterator(start: Int, end: Int, private val step: Int) : IntIterator() {
    private val last: Int = end

    private var hasMore = if (step > 0) start <= end else start >= end
    /**
     * For an empty range, next is parked at end, so the first nextInt throws
     * NoSuchElementException.
     */
    private var next = if (hasMore) start else end

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = next
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next = value + step
        }
        return value
    }
}
