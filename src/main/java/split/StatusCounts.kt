/*
 * Per-PaymentStatus integer counts, carried as BririRex's optional paletteOverlay.
 */
package split

class StatusCounts {

    val counts: MutableMap<PaymentStatus, Int>
        get() = throw NullPointerException()

    override fun hashCode(): Int {
        throw NullPointerException()
    }

}
