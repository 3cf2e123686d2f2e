/*
 * Defines the payment-transaction analytics events as a sealed hierarchy over ConfigBase. Each
 * subtype fixes an event name and a private description. Only the status event carries params, and
 * every subtype implements Trackable.
 */
package analytics

import app.core.ConfigBase
import app.core.Trackable

sealed class PaymentTransactionEvent(
  override val name: String,
  override val params: Map<String, String> = emptyMap(),
  private val description: String,
) : ConfigBase() {

    object PaymentTransactionCreatingEvent: PaymentTransactionEvent(
        name = "payment_transaction_creating",
        description = "Создание платежной транзакции",
    ), Trackable

    object PaymentTransactionCreationErrorEvent: PaymentTransactionEvent(
        name = "payment_transaction_creation_error",
        description = "Ошибка создания транзакции",
    ), Trackable

    /**
     * The params map holds the three constructor strings unchanged under snake_case keys, so
     * prevStatus "created" and currentStatus "paid" appear as prev_status "created" and
     * current_status "paid".
     */
    data class TransactionStatus(
        val prevStatus: String,
        val currentStatus: String,
        val transactionId: String,
    ): PaymentTransactionEvent(
        name = "payment_transaction_status",
        params = mapOf(
            "prev_status" to prevStatus,
            "current_status" to currentStatus,
            "transaction_id" to transactionId,
        ),
        description = "Статус транзакции",
    ), Trackable

}
