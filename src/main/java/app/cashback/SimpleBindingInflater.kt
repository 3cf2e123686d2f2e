/*
 * Inflates a SimpleItemBinding with the parent supplying layout params and attachToRoot false,
 * leaving attachment to the RecyclerView.
 */
package app.cashback

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SimpleItemBinding

internal object SimpleBindingInflater : (LayoutInflater, ViewGroup) -> SimpleItemBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup) =
        SimpleItemBinding.inflate(inflater, root, false)
}
