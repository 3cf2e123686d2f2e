/*
 * Inflates a ConditionsItemBinding against the parent without attaching it, so the RecyclerView
 * can add the row itself.
 */
package app.cashback

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ConditionsItemBinding

internal object ConditionsBindingInflater : (LayoutInflater, ViewGroup) -> ConditionsItemBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup) =
        ConditionsItemBinding.inflate(inflater, root, false)
}
