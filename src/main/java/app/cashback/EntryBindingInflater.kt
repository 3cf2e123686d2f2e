/*
 * Inflates an EntryItemBinding using the parent only for layout params; attachToRoot false leaves
 * adding the row to the RecyclerView.
 */
package app.cashback

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.EntryItemBinding

internal object EntryBindingInflater : (LayoutInflater, ViewGroup) -> EntryItemBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup) =
        EntryItemBinding.inflate(inflater, parent, false)
}
