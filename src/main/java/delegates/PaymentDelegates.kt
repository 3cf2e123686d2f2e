/*
 * Builds a view-binding adapter delegate that claims only RepeatErrorItem entries of a List<Any>
 * and renders them with the repeat-error layout, filling its icon, title and subtitle.
 */
package delegates

import android.view.LayoutInflater
import databinding.ItemRepeatErrorBinding
import items.RepeatErrorItem
import language.CoreStrings
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import res.DrawableRes2
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.util.loadDrawable

fun createPaymentDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<RepeatErrorItem, Any, ItemRepeatErrorBinding>(
    { layoutInflater, root -> ItemRepeatErrorBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is RepeatErrorItem },
    { LayoutInflater.from(it.context) },
    {
        bind {
            with(binding) {
                // Each null item field falls back to a default resource, so an item with no fields
                // set still shows a complete error.
                icon.setImageDrawable(context.loadDrawable(item.imageRes ?: DrawableRes2.defaultErrorIcon))
                title.setText(context.getString(item.title ?: CoreStrings.defaultErrorTitle))
                subtitle.setText(context.getString(item.subtitle ?: CoreStrings.defaultErrorSubtitle))
            }
        }
    }
)
