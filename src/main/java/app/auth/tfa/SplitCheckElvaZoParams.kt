package app.auth.tfa

import payment.model.TransactionId

/**
 * Параметры для отправки кода аутентификации
 *
 * @property transactionId - id транзакции
 * @property code - код подтверждения
 */
data class SplitCheckElvaZoParams internal constructor(
  val transactionId: TransactionId,
  val code: String,
)
