/*
 * The states of one split payment, used by SplitPayment and StatusCounts.
 */
package split

enum class PaymentStatus {
    COMING,
    PAID,
    EXPECTED,
    CANCELED,
    FAILED
}
