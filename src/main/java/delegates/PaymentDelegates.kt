package delegates

import android.view.LayoutInflater
import databinding.ItemRepeatErrorBinding
import items.RepeatErrorItem
import language.CoreStrings
import r4.c_2
import res.DrawableRes2
import s4.b_2
import util.loadDrawable

fun createPaymentDelegate(): c_2<List<Any>> = b_2<RepeatErrorItem, Any, ItemRepeatErrorBinding>(
    { layoutInflater, root -> ItemRepeatErrorBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is RepeatErrorItem },
    {
        a {
            with(b()) {
                // Each null field falls back to a shared default, so a partly filled item still
                // shows an icon and both texts.
                icon.setImageDrawable(d().loadDrawable(e().icon ?: DrawableRes2.defaultErrorIcon))
                title.setText(d().getString(e().title ?: CoreStrings.defaultErrorTitle))
                subtitle.setText(d().getString(e().subtitle ?: CoreStrings.defaultErrorSubtitle))
            }
        }
    },
    { LayoutInflater.from(it.context) }
)
