/*
 * Builds RecyclerView adapter delegates with the adapterdelegates4 view-binding DSL for the rows
 * of a payment-method list whose items are ListItem subtypes. Each factory combines three parts: a
 * type check in `on` that picks the delegate for an item, a binding inflater with its
 * LayoutInflater factory, and a binder object passed to `bind`. Every binder fills a
 * PaymentMethodSelectableView row from holder.item. All but the add-card binder also derive the
 * row's selected state from the shared selectedItemFlow, so one flow value drives highlighting
 * across all visible rows. Clicks go back through listItemClickHandler with the bound item, and
 * nothing here writes the flow.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodSelectableView
import databinding.AddCardItemBinding
import databinding.CardItemBinding
import databinding.NewCardItemBinding
import databinding.PayCardItemBinding
import databinding.SbpTokenItemBinding
import databinding.UserSbpItemBinding
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import paycard.CardBackground
import paycard.CardItem
import paycard.ListItem
import paycard.Separator
import paycard.Spacer
import paycard.UserSbpToken
import resources.DrawableRes
import app.ui.util.loadDrawable
import app.ui.util.loadImageWithPlaceholder

/**
 * Handles CardItem.UserCard rows. Passing the same selectedItemFlow to every delegate of one
 * adapter keeps all rows comparing against a single selected value.
 */
internal fun cardItemDelegate(
    listItemClickHandler: (ListItem) -> Unit,
    selectedItemFlow: StateFlow<ListItem?>
) = adapterDelegateViewBinding<CardItem.UserCard, ListItem, CardItemBinding>(
    viewBinding = CardBindingInflater,
    on = { item, _, _ -> item is CardItem.UserCard },
    block = {
        bind(CardItemBinder(holder = this, listItemClickHandler = listItemClickHandler, selectedItemFlow = selectedItemFlow))
    },
    layoutInflater = CardInflaterFactory
)

/**
 * Matches Separator items and draws them with the new-card layout. Only the selection highlight
 * and the click are bound for them.
 */
internal fun newCardItemDelegate(
    listItemClickHandler: (ListItem) -> Unit,
    selectedItemFlow: StateFlow<ListItem?>
) = adapterDelegateViewBinding<Separator, ListItem, NewCardItemBinding>(
    viewBinding = NewCardBindingInflater,
    on = { item, _, _ -> item is Separator },
    block = {
        bind(NewCardItemBinder(holder = this, listItemClickHandler = listItemClickHandler, selectedItemFlow = selectedItemFlow))
    },
    layoutInflater = NewCardInflaterFactory
)

/**
 * Takes no selection flow, so the add-card row is always drawn unselected and only reports clicks.
 */
internal fun addCardItemDelegate(
    listItemClickHandler: (ListItem) -> Unit,
) = adapterDelegateViewBinding<ListItem.AddCard, ListItem, AddCardItemBinding>(
    viewBinding = ImageItemBindingInflater,
    on = { item, _, _ -> item is ListItem.AddCard },
    block = {
        bind(AddCardItemBinder(holder = this, listItemClickHandler = listItemClickHandler))
    },
    layoutInflater = SbpInflaterFactory
)

/**
 * Matches Spacer items and draws them with the SBP token layout. The selection highlight comes
 * from the flow and the row has no background.
 */
internal fun newSbpTokenItemDelegate(
    listItemClickHandler: (ListItem) -> Unit,
    selectedItemFlow: StateFlow<ListItem?>
) = adapterDelegateViewBinding<Spacer, ListItem, SbpTokenItemBinding>(
    viewBinding = SbpTokenBindingInflater,
    on = { item, _, _ -> item is Spacer },
    block = {
        bind(NewSbpTokenItemBinder(holder = this, listItemClickHandler = listItemClickHandler, selectedItemFlow = selectedItemFlow))
    },
    layoutInflater = SbpTokenInflaterFactory
)

/**
 * Handles CardItem.PayCard rows, which show the item's background and card info text.
 */
internal fun payCardItemDelegate(
    listItemClickHandler: (ListItem) -> Unit,
    selectedItemFlow: StateFlow<ListItem?>
) = adapterDelegateViewBinding<CardItem.PayCard, ListItem, PayCardItemBinding>(
    viewBinding = PayCardBindingInflater,
    on = { item, _, _ -> item is CardItem.PayCard },
    block = {
        bind(PayCardItemBinder(holder = this, listItemClickHandler = listItemClickHandler, selectedItemFlow = selectedItemFlow))
    },
    layoutInflater = PayCardInflaterFactory
)

/**
 * Handles UserSbpToken rows, which show a bank name and logo on the item's background.
 */
internal fun userSbpTokenItemDelegate(
    listItemClickHandler: (ListItem) -> Unit,
    selectedItemFlow: StateFlow<ListItem?>
) = adapterDelegateViewBinding<UserSbpToken, ListItem, UserSbpItemBinding>(
    viewBinding = UserSbpBindingInflater,
    on = { item, _, _ -> item is UserSbpToken },
    block = {
        bind(UserSbpItemBinder(holder = this, listItemClickHandler = listItemClickHandler, selectedItemFlow = selectedItemFlow))
    },
    layoutInflater = UserSbpInflaterFactory
)

/**
 * Takes the inflater from the parent's context, so the row inflates under the same context and
 * theme as the RecyclerView.
 */
private object CardInflaterFactory : ((ViewGroup) -> LayoutInflater) {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}

/**
 * Passing root lets the layout's root parameters resolve against the parent. attachToRoot is false
 * because RecyclerView adds the returned view itself, and the view must not already have a parent
 * when it does.
 */
private object CardBindingInflater : ((LayoutInflater, ViewGroup) -> CardItemBinding) {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): CardItemBinding {
        return CardItemBinding.inflate(layoutInflater, root, false)
    }
}

private object SbpInflaterFactory : ((ViewGroup) -> LayoutInflater) {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}

/**
 * Inflates the add-card row, detached from root for the same reason as CardBindingInflater.
 */
private object ImageItemBindingInflater : ((LayoutInflater, ViewGroup) -> AddCardItemBinding) {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): AddCardItemBinding {
        return AddCardItemBinding.inflate(layoutInflater, root, false)
    }
}

private object NewCardInflaterFactory : ((ViewGroup) -> LayoutInflater) {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}

private object NewCardBindingInflater : ((LayoutInflater, ViewGroup) -> NewCardItemBinding) {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): NewCardItemBinding {
        return NewCardItemBinding.inflate(layoutInflater, root, false)
    }
}

/**
 * Same LayoutInflater.from(parent.context) pattern as CardInflaterFactory, kept as a separate
 * object for the SBP token delegate.
 */
private object SbpTokenInflaterFactory : ((ViewGroup) -> LayoutInflater) {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}

private object SbpTokenBindingInflater : ((LayoutInflater, ViewGroup) -> SbpTokenItemBinding) {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): SbpTokenItemBinding {
        return SbpTokenItemBinding.inflate(layoutInflater, root, false)
    }
}

private object PayCardInflaterFactory : ((ViewGroup) -> LayoutInflater) {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}

private object PayCardBindingInflater : ((LayoutInflater, ViewGroup) -> PayCardItemBinding) {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): PayCardItemBinding {
        return PayCardItemBinding.inflate(layoutInflater, root, false)
    }
}

private object UserSbpInflaterFactory : ((ViewGroup) -> LayoutInflater) {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}

private object UserSbpBindingInflater : ((LayoutInflater, ViewGroup) -> UserSbpItemBinding) {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): UserSbpItemBinding {
        return UserSbpItemBinding.inflate(layoutInflater, root, false)
    }
}

// Each binder runs on every bind of its view holder and reads the holder's current item.
private class CardItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<CardItem.UserCard, CardItemBinding>,
    private val selectedItemFlow: StateFlow<ListItem?>,
    private val listItemClickHandler: (ListItem) -> Unit
) : (List<Any>) -> Unit {
    /**
     * The map lambda reads holder.item when each selection value arrives, not when bind ran, so
     * values after a rebind are compared with the new item. Selected is true only when the flow's
     * value equals the bound item by ==, so a null selection marks every row unselected. StateFlow
     * hands its current value to each new collector, so the row gets a state as soon as the mapped
     * flow is collected.
     */
    override fun invoke(items: List<Any>) {
        val emitter = selectedItemFlow
            .map { selectedItem -> PaymentMethodSelectableView.State(holder.item.background, selectedItem == holder.item) }

        holder.binding.root.renderStates(emitter)
        // The logo URL comes from the item, with cardPlaceholder as the fallback image.
        holder.binding.content.imageBankLogo.loadImageWithPlaceholder(
            holder.item.logoUrl,
            DrawableRes.cardPlaceholder
        )
        holder.binding.content.textBankName.text = holder.item.bankName
        holder.binding.content.textCardInfo.text = holder.item.cardInfo
        // The listener is replaced on each bind and reads holder.item at click time, so a recycled
        // holder reports the item it currently shows.
        holder.binding.root.setOnClickListener { listItemClickHandler(holder.item) }
    }
}

private class AddCardItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<ListItem.AddCard, AddCardItemBinding>,
    private val listItemClickHandler: (ListItem) -> Unit,
) : (List<Any>) -> Unit {
    override fun invoke(items: List<Any>) {
        // loadDrawable returns a nullable Drawable. A null result falls back to NoBackground, so
        // the row still renders.
        val drawable = holder.context.loadDrawable(DrawableRes.addCardIcon)
        val background = drawable?.let { CardBackground.ColoredBackground.DrawableBackground(it) }
            ?: CardBackground.NoBackground
        // Uses a single render call instead of renderStates, so nothing later updates this row and
        // its selected flag stays false.
        holder.binding.root.render(PaymentMethodSelectableView.State(background, false))
        holder.binding.root.setOnClickListener { listItemClickHandler(holder.item) }
    }
}

private class NewCardItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<Separator, NewCardItemBinding>,
    private val selectedItemFlow: StateFlow<ListItem?>,
    private val listItemClickHandler: (ListItem) -> Unit
) : (List<Any>) -> Unit {
    /**
     * The background is fixed at NoBackground, so only the selected flag changes. It turns true
     * when the selected value equals this Separator item.
     */
    override fun invoke(items: List<Any>) {
        val emitter = selectedItemFlow
            .map { selectedItem -> PaymentMethodSelectableView.State(CardBackground.NoBackground, selectedItem == holder.item) }

        holder.binding.root.renderStates(emitter)
        holder.binding.root.setOnClickListener { listItemClickHandler(holder.item) }
    }
}

private class NewSbpTokenItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<Spacer, SbpTokenItemBinding>,
    private val selectedItemFlow: StateFlow<ListItem?>,
    private val listItemClickHandler: (ListItem) -> Unit
) : (List<Any>) -> Unit {
    /**
     * Like the new-card binder but for Spacer items. The selected flag is true only when the flow
     * holds a value equal to this Spacer.
     */
    override fun invoke(items: List<Any>) {
        val emitter = selectedItemFlow
            .map { selectedItem -> PaymentMethodSelectableView.State(CardBackground.NoBackground, selectedItem == holder.item) }

        holder.binding.root.renderStates(emitter)
        holder.binding.root.setOnClickListener { listItemClickHandler(holder.item) }
    }
}

private class PayCardItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<CardItem.PayCard, PayCardItemBinding>,
    private val selectedItemFlow: StateFlow<ListItem?>,
    private val listItemClickHandler: (ListItem) -> Unit
) : (List<Any>) -> Unit {
    /**
     * The background comes from the PayCard item, and its selection follows the same equality
     * check as the other rows.
     */
    override fun invoke(items: List<Any>) {
        val emitter = selectedItemFlow
            .map { selectedItem -> PaymentMethodSelectableView.State(holder.item.background, selectedItem == holder.item) }

        holder.binding.root.renderStates(emitter)
        // Only the card info text is set for pay cards; this layout has no bank name or logo here.
        holder.binding.content.textCardInfo.text = holder.item.cardInfo
        holder.binding.root.setOnClickListener { listItemClickHandler(holder.item) }
    }
}

private class UserSbpItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<UserSbpToken, UserSbpItemBinding>,
    private val selectedItemFlow: StateFlow<ListItem?>,
    private val listItemClickHandler: (ListItem) -> Unit
) : (List<Any>) -> Unit {
    /**
     * Uses the token's own background, and the row is selected when the flow's value equals this
     * UserSbpToken.
     */
    override fun invoke(items: List<Any>) {
        val emitter = selectedItemFlow
            .map { selectedItem -> PaymentMethodSelectableView.State(holder.item.background, selectedItem == holder.item) }

        holder.binding.root.renderStates(emitter)
        holder.binding.content.textBankName.text = holder.item.bankName
        // imageLogo is set visible on every bind, whatever the item holds.
        holder.binding.content.imageLogo.isVisible = true
        // Bank logo from the token's URL, with sbpPlaceholder as the fallback image.
        holder.binding.content.imageBankLogo.loadImageWithPlaceholder(
            holder.item.logoUrl,
            DrawableRes.sbpPlaceholder
        )
        // As with the other rows, the click reports the holder's current item at the moment of the
        // click.
        holder.binding.root.setOnClickListener { listItemClickHandler(holder.item) }
    }
}
