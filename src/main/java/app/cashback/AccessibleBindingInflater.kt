/*
 * Inflates an AccessibleItemBinding with the parent only for layout params; attachToRoot false
 * leaves attaching the row to the RecyclerView.
 */
package app.cashback

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.AccessibleItemBinding

internal object AccessibleBindingInflater : (LayoutInflater, ViewGroup) -> AccessibleItemBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup) =
        AccessibleItemBinding.inflate(inflater, root, false)
}
