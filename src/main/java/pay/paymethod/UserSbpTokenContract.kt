/*
 * Saved SBP token item for lists and carousels, where cashback may be null.
 */
package pay.paymethod

public data class UserSbpTokenContract(
    val viewState: TokenHolder,
    val selection: SelectionState,
    val cashback: Cashback?,
) : PaymentListItem, CarouselItem
