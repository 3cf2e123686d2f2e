/*
 * Builds an adapter delegate that shows UserCardContract entries of a CarouselItem list as card
 * tiles. The matcher picks items by type only, and the inflater provider and binding creator
 * inflate ItemCarouselCardBinding detached from the parent. The init object registers a binder
 * that wires the tile on each bind. The selection handler passes from the factory through
 * CardAdapterInit into CardSelectionBinder.
 */
package app.ui.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pay.paymethod.CarouselItem
import pay.paymethod.UserCardContract
import pay.paymethod.ViewStateHolder
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import language.CoreStrings
import databinding.ItemCarouselCardBinding

/**
 * Creates a card selection delegate
 */
fun createCardSelectionDelegate(
    cardSelectionHandler: (ViewStateHolder.ViewId?) -> Unit,
) = adapterDelegateViewBinding<UserCardContract, CarouselItem, ItemCarouselCardBinding>(
    viewBinding = CardBindingCreator,
    on = CardMatcher,
    layoutInflater = LayoutInflaterProvider,
    block = CardAdapterInit(cardSelectionHandler),
)

/**
 * Matcher for card items
 */
private object CardMatcher : (Any?, List<*>, Int) -> Boolean {
    // Ignores the list and position and returns false for any other item, including null.
    override fun invoke(item: Any?, items: List<*>, position: Int): Boolean {
        return item is UserCardContract
    }
}

/**
 * Layout inflater provider
 */
private object LayoutInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}

/**
 * Binding creator for card layout
 */
private object CardBindingCreator : (LayoutInflater, ViewGroup) -> ItemCarouselCardBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ItemCarouselCardBinding {
        // Passing false makes inflate return the card layout itself, unattached, as a view holder
        // needs.
        return ItemCarouselCardBinding.inflate(layoutInflater, root, false)
    }
}

/**
 * Adapter delegate initialization for card selection
 */
private class CardAdapterInit(
    private val cardSelectionHandler: (ViewStateHolder.ViewId?) -> Unit,
) : (AdapterDelegateViewBindingViewHolder<UserCardContract, ItemCarouselCardBinding>) -> Unit {
    override fun invoke(delegate: AdapterDelegateViewBindingViewHolder<UserCardContract, ItemCarouselCardBinding>) {
        // Creates one binder per view holder, so the binder keeps that holder and reads its
        // current item at each bind.
        delegate.bind(CardSelectionBinder(delegate, cardSelectionHandler))
    }
}

/**
 * Card selection binder for UI bindings
 */
private class CardSelectionBinder(
    private val delegateViewBinding: AdapterDelegateViewBindingViewHolder<UserCardContract, ItemCarouselCardBinding>,
    private val cardSelectionHandler: (ViewStateHolder.ViewId?) -> Unit,
) : (List<Any>) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") payloads: List<Any>) {
        delegateViewBinding.binding.apply {
            // Reassigned on each bind, replacing the listener left from the previous item in a
            // recycled holder.
            cardContainer.setOnClickListener { onCardClick(view = it) }
            // The label comes from the holder's string resources and is the same text for every
            // card.
            label.text = delegateViewBinding.getString(CoreStrings.wallet_pay_select_category)
            // binding the card's state always fails with a NullPointerException
            delegateViewBinding.item.stateView
            throw NullPointerException()
        }
    }

    private fun onCardClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        // reading the card's state always fails with a NullPointerException
        delegateViewBinding.item.stateView
        throw NullPointerException()
    }
}
