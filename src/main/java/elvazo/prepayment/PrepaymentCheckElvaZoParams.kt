package elvazo.prepayment

import payment.model.TransactionId

/**
 * Carries a transaction id together with the code to check for it.
 */
internal data class PrepaymentCheckElvaZoParams(
    val transactionId: TransactionId,
    val code: String,
)
