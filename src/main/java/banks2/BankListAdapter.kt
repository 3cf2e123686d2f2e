/*
 * A list adapter for bank entries that uses one delegate to forward bank selection by member id,
 * and diffs items by that member id.
 */
package banks2

import adapters.DelegatingListAdapter
import androidx.recyclerview.widget.DiffUtil
import banklist.createBankListDelegate
import banklist.BankListItem

public class BankListAdapter(
    onBankSelected: (BankListItem.BankItem.BankMemberId) -> Unit,
) : DelegatingListAdapter<BankListItem>(
    createBankListDelegate(onBankSelected),
    diffCallback = BankDiffCallback()
) {
    private class BankDiffCallback : DiffUtil.ItemCallback<BankListItem>() {
        override fun areItemsTheSame(oldItem: BankListItem, newItem: BankListItem): Boolean {
            // A non-bank item gives null here, so any two non-bank items count as the same item.
            return (oldItem as? BankListItem.BankItem)?.bankMemberId ==
                    (newItem as? BankListItem.BankItem)?.bankMemberId
        }

        override fun areContentsTheSame(oldItem: BankListItem, newItem: BankListItem): Boolean {
            // Contents match whenever both items are BankItems, whatever their fields hold;
            // otherwise they are treated as changed.
            return oldItem is BankListItem.BankItem && newItem is BankListItem.BankItem
        }
    }
}
