/*
 * Builds two adapter delegates for a list of BankListItem rows: lettered bank sections and
 * placeholders. Each one inflates its own view binding without attaching it to the parent.
 */
package banks

import banks2.BankListAdapter
import banklist.BankListItem as BankModel
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.BankListBinding
import databinding.PlaceholderBinding

fun createBanksDelegate(
    onBankSelected: (bankId: BankModel.BankItem.BankMemberId) -> Unit
): AdapterDelegate<List<BankListItem>> {
    return adapterDelegateViewBinding<BankListItem.Item, BankListItem, BankListBinding>(
        { layoutInflater, root ->
            BankListBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }
    ) {
        bind {
            // A fresh nested adapter is created on each bind, so a recycled row gets the current
            // item's banks and the same selection callback.
            val adapter = BankListAdapter(onBankSelected)
            binding.title.text = item.titleLetter
            adapter.submitList(item.banksList)
            binding.recycler.adapter = adapter
        }
    }
}

fun createPlaceholderDelegate(): AdapterDelegate<List<BankListItem>> {
    return adapterDelegateViewBinding<BankListItem.Placeholder, BankListItem, PlaceholderBinding>(
        { layoutInflater, root ->
            PlaceholderBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }
    ) {
        // Placeholder rows carry no data, so there is nothing to bind.
        bind {
        }
    }
}
