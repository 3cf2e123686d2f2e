/*
 * Lists the three payment methods: card, split, and SBP.
 */
package app.payment.method

enum class PaymentMethod { CARD, SPLIT, SBP }
