package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.EmptyBinding
import items.PlaceholderItem
import r4.c_2
import s4.a_2
import s4.b_2

object EmptyDelegate {
    @JvmStatic
    fun create(): c_2<List<Any>> {
        // Matches only PlaceholderItem entries, so this delegate renders placeholders alone.
        return b_2(
            EmptyBindingInflater,
            { item, _, _ -> item is PlaceholderItem },
            EmptyBindingConfigurator,
            EmptyLayoutInflaterProvider
        )
    }

    private object EmptyBindingInflater : (LayoutInflater, ViewGroup) -> EmptyBinding {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): EmptyBinding {
            // attachToRoot is false, so root supplies layout params but the view is not added
            // here.
            return EmptyBinding.inflate(layoutInflater, root, false)
        }
    }

    private object EmptyBindingConfigurator : (a_2<PlaceholderItem, EmptyBinding>) -> Unit {
        override fun invoke(builder: a_2<PlaceholderItem, EmptyBinding>) {
            // Nothing to bind for the placeholder
        }
    }

    private object EmptyLayoutInflaterProvider : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            // Using the parent's context keeps the inflated view on the parent's theme.
            return LayoutInflater.from(parent.context)
        }
    }
}
