/*
 * Wraps a discount slug string in a data class that compares by its text.
 */
package order.url

data class DiscountSlug( val value: String)
