/*
 * Holds an item's count, optional availability and label, all as strings rather than numbers.
 */
package checkout.model

data class CartItemQuantity(
    val count: String,
    val available: String?,
    val label: String?,
)
