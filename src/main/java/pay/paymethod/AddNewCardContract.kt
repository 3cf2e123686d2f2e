/*
 * Carousel item for adding a new card, with a selection flag and cashback.
 */
package pay.paymethod

public data class AddNewCardContract(
  val isSelected: Boolean,
  val cashback: Cashback,
) : CarouselItem
