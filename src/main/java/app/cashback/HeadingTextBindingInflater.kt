/*
 * Inflates a HeadingTextItemBinding with attachToRoot false, so the parent supplies layout params
 * while the RecyclerView attaches the row.
 */
package app.cashback

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.HeadingTextItemBinding

internal object HeadingTextBindingInflater :
    (LayoutInflater, ViewGroup) -> HeadingTextItemBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup) =
        HeadingTextItemBinding.inflate(inflater, root, false)
}
