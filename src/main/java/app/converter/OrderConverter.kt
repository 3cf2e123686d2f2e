/*
 * Converts a nullable agent DTO into an agent, delegating both operator parts to their own
 * converters.
 */
package app.converter

import checkout.model.Agent
import models2.AgentDto

public class OrderConverter(
    private val transferOperatorConverter: TransferOperatorConverter,
    private val paymentsOperatorConverter: PaymentsOperatorConverter
) {
    public fun convert(dto: AgentDto?): Agent? {
        if (dto == null) {
            return null
        }

        // The arguments are positional, so they depend on the parameter order of Agent's
        // constructor.
        return Agent(
            dto.agentType,
            dto.operation,
            transferOperatorConverter.convert(dto.transferOperator),
            paymentsOperatorConverter.convert(dto.paymentsOperator),
            dto.phones
        )
    }
}
