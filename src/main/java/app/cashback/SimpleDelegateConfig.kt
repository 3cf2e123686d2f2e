/*
 * Empty view holder block that registers no bind lambda, so these rows stay exactly as inflated.
 */
package app.cashback

import app.ui.binding.SimpleItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object SimpleDelegateConfig {

    fun configure(builder: AdapterDelegateViewBindingViewHolder<Any, SimpleItemBinding>) {
        // This item needs no binding.
    }
}
