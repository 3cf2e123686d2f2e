/*
 * Row types for the bank list: a lettered section or a placeholder.
 */
package banks

import banklist.BankListItem as BankModel

sealed interface BankListItem {
    data class Item(val titleLetter: String, val banksList: List<BankModel.BankItem>) : BankListItem
    object Placeholder : BankListItem
}
