/*
 * Builds the adapter delegates for the cashback list, one factory per kind of row. Each factory
 * pairs four things: a binding inflater object, an on predicate that decides whether the delegate
 * takes an item, a configure function used as the view holder block, and a parent inflater object.
 * The adapter gets a LayoutInflater from the parent inflater and hands it to the binding inflater.
 * It then runs the block on the new view holder, and the block's bind lambdas run on every bind.
 */
package app.cashback

import app.ui.binding.AccessibleItemBinding
import app.ui.binding.ConditionsItemBinding
import app.ui.binding.EntryItemBinding
import app.ui.binding.HeadingTextItemBinding
import app.ui.binding.LimitItemBinding
import app.ui.binding.SimpleItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createEmptyDelegate() = adapterDelegateViewBinding<Any, Any, SimpleItemBinding>(
    viewBinding = SimpleBindingInflater,
    on = { item: Any, _, _ -> false },
    block = SimpleDelegateConfig::configure,
    layoutInflater = ParentInflaterDefault
)

/**
 * The is-check guarantees that builder.item is a CashbackItem when EntryDelegateConfig reads
 * viewState and pointsInfo.
 */
fun createEntryDelegate() = adapterDelegateViewBinding<CashbackItem, Any, EntryItemBinding>(
    viewBinding = EntryBindingInflater,
    on = { item, _, _ -> item is CashbackItem },
    block = EntryDelegateConfig::configure,
    layoutInflater = ParentInflaterEntry,
)

fun createLimitDelegate() = adapterDelegateViewBinding<Any, Any, LimitItemBinding>(
    viewBinding = LimitBindingInflater,
    on = { item: Any, _, _ -> false },
    block = HeadingDelegateConfig::configure,
    layoutInflater = ParentInflaterLimit
)

fun createPaymentDelegate() = adapterDelegateViewBinding<Any, Any, AccessibleItemBinding>(
    viewBinding = AccessibleBindingInflater,
    on = { item: Any, _, _ -> false },
    block = AccessibleDelegateConfig::configure,
    layoutInflater = ParentInflaterPayment
)

/**
 * The is-check guarantees that builder.item is a LoyaltyConditionsItemState when
 * ConditionsDelegateConfig calls onItemClicked.
 */
fun createConditionDelegate() = adapterDelegateViewBinding<LoyaltyConditionsItemState, Any, ConditionsItemBinding>(
    viewBinding = ConditionsBindingInflater,
    on = { item, _, _ -> item is LoyaltyConditionsItemState },
    block = ConditionsDelegateConfig::configure,
    layoutInflater = ParentInflaterCondition
)

fun createHeadingDelegate() = adapterDelegateViewBinding<Any, Any, HeadingTextItemBinding>(
    viewBinding = HeadingTextBindingInflater,
    on = { item: Any, _, _ -> false },
    block = HeadingTextDelegateConfig::configure,
    layoutInflater = ParentInflaterHeading
)
