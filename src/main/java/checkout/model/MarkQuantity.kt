package checkout.model

/**
 * The marked share of a receipt item, as a fraction.
 */
data class MarkQuantity(
    val numerator: Int,
    val denominator: Int,
)
