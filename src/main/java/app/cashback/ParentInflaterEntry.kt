/*
 * Returns a LayoutInflater from the parent's context, so inflated entry rows pick up its theme.
 */
package app.cashback

import android.view.LayoutInflater
import android.view.ViewGroup

internal object ParentInflaterEntry : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
