/*
 * Shows SettingsItem lists through the single delegate from createDelegate, which gets the click
 * handler. DiffUtil decides what changed by using ItemDiffCallback.
 */
package app.list.delegates

import adapters.DelegatingListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.model.SettingsItem

class ItemListAdapter(
  listItemClickHandler: (SettingsItem.ListItemClick) -> Unit,
) : DelegatingListAdapter<SettingsItem>(
  delegates = arrayOf(
    createDelegate(listItemClickHandler),
  ),
  diffCallback = ItemDiffCallback(),
) {

  private class ItemDiffCallback : DiffUtil.ItemCallback<SettingsItem>() {
    override fun areItemsTheSame(
      oldItem: SettingsItem,
      newItem: SettingsItem,
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
      oldItem: SettingsItem,
      newItem: SettingsItem,
    ): Boolean {
      return when {
        // Items of different subclasses never match. Within one subclass, only the id is compared.
        oldItem::class == newItem::class -> {
          oldItem.id == newItem.id
        }
        else -> false
      }
    }
  }
}
