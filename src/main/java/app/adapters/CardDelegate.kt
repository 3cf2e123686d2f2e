/*
 * Builds a RecyclerView adapter delegate that claims each ErrorItem in a List<Any> and shows it as
 * an icon, title and subtitle card. create hands the library three function objects: one inflates
 * CardBinding, one supplies the LayoutInflater from the parent's context, and one registers the
 * bind step. That bind step fills the views and falls back to default drawable and string
 * resources when the item leaves a field null.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CardBinding
import app.ui.util.loadDrawable
import items.ErrorItem
import language.CoreStrings
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import resources.DrawableRes2
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object CardDelegate {
    @JvmStatic
    fun create(): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding(
            CardBindingInflater,
            { item, _, _ -> item is ErrorItem },
            LayoutInflaterProvider,
            CardBindingConfigurator
        )
    }

    private object CardBindingInflater : Function2<LayoutInflater, ViewGroup, CardBinding> {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): CardBinding {
            // Passing false leaves attaching to the RecyclerView, which adds the row itself.
            return CardBinding.inflate(layoutInflater, root, false)
        }
    }

    private object CardBindingConfigurator : (AdapterDelegateViewBindingViewHolder<ErrorItem, CardBinding>) -> Unit {
        override fun invoke(builder: AdapterDelegateViewBindingViewHolder<ErrorItem, CardBinding>) {
            builder.bind {
                // Item, context and binding are read inside bind, so each bind uses the item now
                // at that position rather than one captured when the holder was created.
                val item = builder.item
                val context = builder.context
                val boundBinding = builder.binding

                val iconResId = item.imageRes ?: DrawableRes2.errorIcon
                boundBinding.icon.setImageDrawable(context.loadDrawable(iconResId))

                val titleResId = item.title ?: CoreStrings.errorTitle
                boundBinding.title.text = context.getString(titleResId)

                val subtitleResId = item.subtitle ?: CoreStrings.errorSubtitle
                boundBinding.subtitle.text = context.getString(subtitleResId)
            }
        }
    }

    private object LayoutInflaterProvider : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
