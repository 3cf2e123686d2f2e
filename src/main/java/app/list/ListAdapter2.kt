/*
 * Shows a payment method list of cards, SBP tokens and layout rows through one delegate per item
 * kind. Each delegate gets the shared click handler, and all but the add-card delegate also get
 * the selected-item flow. ItemDiffCallback tells DiffUtil which old and new rows are the same item
 * and whether a row must be rebound.
 */
package app.list

import androidx.recyclerview.widget.DiffUtil
import adapters.DelegatingListAdapter
import kotlinx.coroutines.flow.StateFlow
import paycard.CardItem
import paycard.ListItem
import paycard.Separator
import paycard.Spacer
import paycard.UserSbpToken

internal class ListAdapter2(
    listItemClickHandler: (ListItem) -> Unit,
    selectedItemFlow: StateFlow<ListItem?>,
) : DelegatingListAdapter<ListItem>(
    addCardItemDelegate(listItemClickHandler),
    cardItemDelegate(listItemClickHandler, selectedItemFlow),
    newCardItemDelegate(listItemClickHandler, selectedItemFlow),
    newSbpTokenItemDelegate(listItemClickHandler, selectedItemFlow),
    userSbpTokenItemDelegate(listItemClickHandler, selectedItemFlow),
    payCardItemDelegate(listItemClickHandler, selectedItemFlow),
    diffCallback = ItemDiffCallback(),
) {
    private class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        /**
         * AddCard, Separator, Spacer and UserSbpToken rows match by type alone, so any two rows of
         * the same kind count as one item; other kinds match only when equal.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) =
            when {
                oldItem is ListItem.AddCard && newItem is ListItem.AddCard -> true
                oldItem is Separator && newItem is Separator -> true
                oldItem is Spacer && newItem is Spacer -> true
                oldItem is UserSbpToken && newItem is UserSbpToken -> true

                oldItem is CardItem.UserCard && newItem is CardItem.UserCard ->
                    oldItem == newItem
                oldItem is CardItem.PayCard && newItem is CardItem.PayCard ->
                    oldItem == newItem

                else -> oldItem == newItem
            }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            if (oldItem::class != newItem::class) {
                return false
            }
            return when {
                oldItem is ListItem.AddCard && newItem is ListItem.AddCard -> true
                oldItem is Separator && newItem is Separator -> true
                oldItem is Spacer && newItem is Spacer -> true
                // UserSbpToken rows share identity by type, so a token that is not equal is
                // rebound in place rather than removed and inserted.
                oldItem is UserSbpToken && newItem is UserSbpToken -> oldItem == newItem

                // PayCard contents compare by id alone.
                oldItem is CardItem.PayCard && newItem is CardItem.PayCard ->
                    oldItem.id == newItem.id

                else -> oldItem == newItem
            }
        }
    }
}
