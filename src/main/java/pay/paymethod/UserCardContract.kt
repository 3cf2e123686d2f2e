/*
 * Saved-card item that can appear in payment lists and in carousels.
 */
package pay.paymethod

public data class UserCardContract(
    val stateView: ViewStateHolder,
    val selection: SelectionState,
) : PaymentListItem, CarouselItem
