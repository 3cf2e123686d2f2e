package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CardBinding
import app.ui.util.loadDrawable
import items.ErrorItem
import language.CoreStrings
import r4.c_2
import resources.DrawableRes2
import s4.a_2
import s4.b_2

object CardDelegate {
    @JvmStatic
    fun create(): c_2<List<Any>> {
        // This delegate claims only ErrorItem entries; other items fall through to other
        // delegates.
        return b_2(
            CardBindingInflater,
            { item, _, _ -> item is ErrorItem },
            CardBindingConfigurator,
            LayoutInflaterProvider
        )
    }

    private object CardBindingInflater : Function2<LayoutInflater, ViewGroup, CardBinding> {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): CardBinding {
            // attachToRoot is false, so root supplies layout params but the view is not added to
            // it here.
            return CardBinding.inflate(layoutInflater, root, false)
        }
    }

    private object CardBindingConfigurator : (a_2<ErrorItem, CardBinding>) -> Unit {
        override fun invoke(builder: a_2<ErrorItem, CardBinding>) {
            builder.a {
                val item = builder.e()
                val context = builder.d()
                val boundBinding = builder.b()

                // Each of icon, title and subtitle falls back to its default resource when the
                // item leaves it null.
                val iconResId = item.iconRes ?: DrawableRes2.errorIcon
                boundBinding.icon.setImageDrawable(loadDrawable(context, iconResId))

                val titleResId = item.titleRes ?: CoreStrings.errorTitle
                boundBinding.title.text = context.getString(titleResId)

                val subtitleResId = item.subtitleRes ?: CoreStrings.errorSubtitle
                boundBinding.subtitle.text = context.getString(subtitleResId)
            }
        }
    }

    private object LayoutInflaterProvider : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            // Using the parent's context makes inflated views pick up the parent's theme.
            return LayoutInflater.from(parent.context)
        }
    }
}
