/*
 * Builds a receipt from a nullable DTO, copying the plain fields and converting supplier, agent
 * and mark quantity.
 */
package app.converter

import checkout.model.Receipt
import models2.ReceiptDto

/**
 * The agent converter is an OrderConverter, which turns an AgentDto into an Agent.
 */
public class ReceiptConverter(
    private val supplierConverter: SupplierConverter,
    private val agentConverter: OrderConverter,
    private val markQuantityConverter: MarkQuantityConverter
) {
    public fun convert(from: ReceiptDto?): Receipt? {
        // A null receipt returns before any nested converter runs.
        if (from == null) return null

        return Receipt(
            tax = from.tax,
            supplier = supplierConverter.convert(from.supplier),
            title = from.title,
            paymentMethodType = from.paymentMethodType,
            agent = agentConverter.convert(from.agent),
            productCode = from.productCode,
            paymentSubjectType = from.paymentSubjectType,
            measure = from.measure,
            excise = from.excise,
            markQuantity = markQuantityConverter.convert(from.markQuantity)
        )
    }
}
