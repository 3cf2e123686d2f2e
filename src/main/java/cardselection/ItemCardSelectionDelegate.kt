/*
 * Builds a list adapter delegate for UserSbpTokenContract items that shows the title and subtitle
 * from the item's state view. A tap passes the item's id to the handler, wrapped in a
 * TokenHolder.Token, and the listener is set again on each bind.
 */
package cardselection

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.ItemCardSelectionBinding
import pay.paymethod.PaymentListItem
import pay.paymethod.TokenHolder
import pay.paymethod.UserSbpTokenContract

internal fun createItemCardSelectionDelegate(
    cardSelectionHandler: (TokenHolder.Token) -> Unit
) = adapterDelegateViewBinding<UserSbpTokenContract, PaymentListItem, ItemCardSelectionBinding>(
    viewBinding = { layoutInflater, root ->
        ItemCardSelectionBinding.inflate(layoutInflater, root, false)
    },
    on = { item: PaymentListItem, items: List<PaymentListItem>, position: Int ->
        item is UserSbpTokenContract
    }
) {
    bind {
        binding.root.setOnClickListener {
            cardSelectionHandler(TokenHolder.Token(item.stateView.id))
        }

        binding.itemClardTitle.text = item.stateView.title
        binding.itemClardSubtitle.text = item.stateView.subtitle
    }
}
