/*
 * Holds agent details decoded from JSON with snake_case keys. Only agent_type is required; any
 * other field whose key is absent stays null.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AgentDto(
    @SerialName("agent_type")
    val agentType: Int,
    @SerialName("operation")
    val operation: String? = null,
    @SerialName("transfer_operator")
    val transferOperator: TransferOperatorDto? = null,
    @SerialName("payments_operator")
    val paymentsOperator: PaymentsOperatorDto? = null,
    @SerialName("phones")
    val phones: List<String>? = null,
)
