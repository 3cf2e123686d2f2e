/*
 * Builds an adapter delegate that claims each PlaceholderItem and shows it with an inflated
 * EmptyBinding layout. The three function objects passed to adapterDelegateViewBinding inflate the
 * binding, supply a LayoutInflater from the parent's context and configure the holder. The
 * configurator registers no bind step, so the row shows only what the layout itself defines.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.EmptyBinding
import items.PlaceholderItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object EmptyDelegate {
    @JvmStatic
    fun create(): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding(
            EmptyBindingInflater,
            { item, _, _ -> item is PlaceholderItem },
            EmptyLayoutInflaterProvider,
            EmptyBindingConfigurator
        )
    }

    private object EmptyBindingInflater : (LayoutInflater, ViewGroup) -> EmptyBinding {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): EmptyBinding {
            return EmptyBinding.inflate(layoutInflater, root, false)
        }
    }

    private object EmptyBindingConfigurator : (AdapterDelegateViewBindingViewHolder<PlaceholderItem, EmptyBinding>) -> Unit {
        override fun invoke(builder: AdapterDelegateViewBindingViewHolder<PlaceholderItem, EmptyBinding>) {
            // Nothing to bind for the placeholder
        }
    }

    private object EmptyLayoutInflaterProvider : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
