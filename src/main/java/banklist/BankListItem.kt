/*
 * Models the rows of the bank list, where each bank has an id, a name and an optional logo URL.
 */
package banklist

sealed interface BankListItem {
    data class BankItem(
        val bankMemberId: BankMemberId,
        val logoUrl: String?,
        val bankName: String,
    ) : BankListItem {

        @JvmInline
        value class BankMemberId(val value: String)
    }
}
