/*
 * Groups an integer agent type with optional operation text, transfer and payments operators, and
 * phones.
 */
package checkout.model

data class Agent(
    val agentType: Int,
    val operation: String?,
    val transferOperator: TransferOperator?,
    val paymentsOperator: PaymentsOperator?,
    val phones: List<String>?,
)
