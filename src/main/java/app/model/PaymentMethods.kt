package app.model

import cardinfo.Card

/**
 * The user's saved cards and SBP accounts, each in the backend's order.
 */
data class PaymentMethods(
    val cards: List<Card>,
    val sbpTokens: List<PaymentMethod>,
)
