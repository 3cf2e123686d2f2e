/*
 * Sealed exception type for amount checks; its one subtype signals a non-positive amount.
 */
package app.amount.errors

sealed class AmountException(
    override val message: String
) : Exception(message) {
    class NonPositiveAmountException : AmountException(
        message = "All financial amounts should be bigger than zero"
    )
}
