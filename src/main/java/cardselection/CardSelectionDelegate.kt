/*
 * Builds a list adapter delegate that shows a stored card and reports taps on it. It claims only
 * items that are UserCardContract. On each bind it sets a click listener, a fixed stored-card
 * title and the logo from the item's state view.
 */
package cardselection

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.CardSelectionBinding
import language.CoreStrings
import pay.paymethod.PaymentListItem
import pay.paymethod.UserCardContract
import pay.paymethod.ViewStateHolder

internal fun createCardSelectionDelegate(
    cardSelectionHandler: (ViewStateHolder.Card) -> Unit
) = adapterDelegateViewBinding<UserCardContract, PaymentListItem, CardSelectionBinding>(
    viewBinding = { layoutInflater, root ->
        CardSelectionBinding.inflate(layoutInflater, root, false)
    },
    on = { item: PaymentListItem, items: List<PaymentListItem>, position: Int ->
        item is UserCardContract
    }
) {
    bind {
        binding.root.setOnClickListener {
            cardSelectionHandler(ViewStateHolder.Card(item.stateView.id))
        }

        val stateView = item.stateView
        binding.itemClardTitle.text = getString(CoreStrings.stored_card)
        binding.ypayCardLogo.setCardLogo(stateView.logo)
    }
}
