/*
 * Item receipt details: only the integer tax is required, while the integer type codes, marks,
 * agent and supplier may be null.
 */
package checkout.model

data class Receipt(
    val tax: Int,
    val title: String?,
    val excise: String?,
    val paymentMethodType: Int?,
    val paymentSubjectType: Int?,
    val measure: Int?,
    val productCode: String?,
    val markQuantity: MarkQuantity?,
    val agent: Agent?,
    val supplier: Supplier?,
)
