/*
 * Wraps one transaction identifier as a value with data-class equality.
 */
package app.payment3

import payment.model.TransactionId

data class TransactionDetails(
    val transactionId: TransactionId
)
