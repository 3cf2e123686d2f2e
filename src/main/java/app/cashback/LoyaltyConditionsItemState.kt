/*
 * Holds the click action for a loyalty conditions list item.
 */
package app.cashback

data class LoyaltyConditionsItemState(
    val onItemClicked: () -> Unit,
)
