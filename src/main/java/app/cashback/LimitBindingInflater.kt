/*
 * Inflates a LimitItemBinding against the parent without attaching it; the RecyclerView adds the
 * row itself.
 */
package app.cashback

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.LimitItemBinding

internal object LimitBindingInflater : (LayoutInflater, ViewGroup) -> LimitItemBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup) =
        LimitItemBinding.inflate(inflater, root, false)
}
