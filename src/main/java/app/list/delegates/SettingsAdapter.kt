/*
 * Builds a two-delegate RecyclerView adapter from the AdapterDelegates library, and both rows
 * inflate the same item layout. List-item entries show a headline plus a subheadline joining the
 * subtitle and third title. The separator entry is reused as the wizard settings row. Each click
 * lambda is captured when the adapter is made, and the private resolve extension maps resource,
 * literal and empty texts to strings.
 */
package app.list.delegates

import android.content.Context
import app.ui.binding.ListItemBinding
import app.ui.model.ListEntry
import app.ui.model.TextStyle
import app.ui.model.UiText
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.base.R

/**
 * The user settings list: a row per entry, whose tap reports the entry's id, and the wizard entry
 * the title's taps unlock.
 */
internal class SettingsAdapter(
    onListItemClick: (String) -> Unit,
    onWizardSettingsClick: () -> Unit,
) : ListDelegationAdapter<List<ListEntry>>(
    adapterDelegateViewBinding<ListEntry.ListItem, ListEntry, ListItemBinding>(
        { inflater, parent -> ListItemBinding.inflate(inflater, parent, false) },
    ) {
        bind {
            binding.headline.text = item.title.resolve(context)
            // NoText parts are dropped before joining. A subtitle alone gives one line with no
            // newline, and when both are empty the subheadline is empty.
            binding.subheadline.text = listOf(item.subtitle, item.thirdTitle)
                .filter { it != UiText.NoText }
                .joinToString("\n") { it.resolve(context) }
            // Colour follows only the subtitle's style. NEGATIVE uses the error colour, and any
            // other style copies the headline's current colour, which also resets a recycled row.
            val style = item.subtitle.textType
            binding.subheadline.setTextColor(
                if (style == TextStyle.NEGATIVE) context.getColor(R.color.ypay_error_color) else binding.headline.currentTextColor,
            )
            binding.container.setOnClickListener { onListItemClick(item.id) }
        }
    },
    adapterDelegateViewBinding<ListEntry.Separator, ListEntry, ListItemBinding>(
        { inflater, parent -> ListItemBinding.inflate(inflater, parent, false) },
    ) {
        bind {
            binding.headline.setText(R.string.ypay_user_settings_wizard)
            binding.container.setOnClickListener { onWizardSettingsClick() }
        }
    },
) {

    // Every replacement of the list is followed by a full redraw with no item diffing. A null list
    // is passed through to the base class as is.
    override fun setItems(items: List<ListEntry>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}

private fun UiText.resolve(context: Context): String = when (this) {
    is UiText.ResText -> context.getString(res)
    is UiText.LiteralText -> text
    // Empty text resolves to an empty string, which is what a NoText title shows as.
    UiText.NoText -> ""
}
