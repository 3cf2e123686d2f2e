/*
 * A transfer operator's inn, name, address and phones, all of them nullable.
 */
package checkout.model

data class TransferOperator(
    val inn: String?,
    val name: String?,
    val address: String?,
    val phones: List<String>?,
)
