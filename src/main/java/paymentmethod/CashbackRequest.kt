package paymentmethod

/**
 * A saved method the user pays with: the cashback lookup and the result screens tell the kinds
 * apart.
 */
sealed interface CashbackRequest
