/*
 * Shows bank list items through two delegates, one for bank entries and one for placeholders, and
 * diffs list updates with a private item callback. The bank delegate passes each selection to
 * onBankSelected as a BankMemberId. Contents are compared only for pairs the callback has already
 * matched as the same item.
 */
package bank.list

import adapters.DelegatingListAdapter
import androidx.recyclerview.widget.DiffUtil
import banklist.BankListItem as Banks
import banks.createBanksDelegate
import banks.createPlaceholderDelegate
import banks.BankListItem

internal class BankListAdapter(onBankSelected: (Banks.BankItem.BankMemberId) -> Unit) :
    DelegatingListAdapter<BankListItem>(
        *arrayOf(
            createBanksDelegate(onBankSelected = onBankSelected),
            createPlaceholderDelegate()
        ), diffCallback = BankItemCallback()
    ) {

    private class BankItemCallback : DiffUtil.ItemCallback<BankListItem>() {

        override fun areItemsTheSame(oldItem: BankListItem, newItem: BankListItem): Boolean {
            // Two Item entries count as the same item when their bank lists are the same size, so
            // lists of three and three banks match whatever banks they hold.
            return if (oldItem is BankListItem.Item && newItem is BankListItem.Item) {
                oldItem.banksList.size == newItem.banksList.size
            } else if (oldItem is BankListItem.Placeholder && newItem is BankListItem.Item) true else false
        }

        /** Called only for items that `areItemsTheSame` reported as the same. **/
        override fun areContentsTheSame(oldItem: BankListItem, newItem: BankListItem): Boolean {
            return if (oldItem is BankListItem.Item && newItem is BankListItem.Item) {
                // Matched Item entries need no rebind when their titleLetter is equal, for example
                // "A" and "A".
                oldItem.titleLetter == newItem.titleLetter
            } else if (oldItem is BankListItem.Placeholder && newItem is BankListItem.Placeholder) true else false
        }
    }
}
