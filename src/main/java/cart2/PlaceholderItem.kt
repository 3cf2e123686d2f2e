package cart2

/**
 * A shimmer row the cart shows while its items are not there yet.
 */
object PlaceholderItem
