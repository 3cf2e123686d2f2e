/*
 * Builds the adapter delegate for SettingsItem.ContentItem entries. It inflates ListItemBinding,
 * fills in the headline and subheadline, and passes the item's id to the handler when the
 * container is clicked.
 */
package app.list.delegates

import app.ui.binding.ListItemBinding
import app.ui.model.SettingsItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createDelegate(
  listItemClickHandler: (SettingsItem.ListItemClick) -> Unit,
): AdapterDelegate<List<SettingsItem>> {

  return adapterDelegateViewBinding<SettingsItem.ContentItem, SettingsItem, ListItemBinding>(
    { layoutInflater, root -> ListItemBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is SettingsItem.ContentItem },
  ) {
    bind {
      binding.headline.text = item.headline
      binding.subheadline.text = item.subtitle
      // The listener is set again on each bind, so a recycled view reports the item it currently
      // shows.
      binding.container.setOnClickListener {
        listItemClickHandler(item.id)
      }
    }
  }
}
