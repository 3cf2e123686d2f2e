/*
 * Carousel item for a new SBP token whose accessory has three states.
 */
package pay.paymethod

public data class NewSbpTokenContract(
  val cashback: Cashback,
  val accessoryState: AccessoryState,
) : CarouselItem {

  public enum class AccessoryState { SELECTED, UNSELECTED, LOCKED; }
}
