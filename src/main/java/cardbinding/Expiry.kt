/*
 * Either the Empty singleton, or a NonEmpty month and year held as plain ints.
 */
package cardbinding

/**
 * A card's expiry as typed: empty until month and two-digit year are both entered.
 */
sealed interface Expiry {

    object Empty : Expiry

    data class NonEmpty(val month: Int, val year: Int) : Expiry
}
