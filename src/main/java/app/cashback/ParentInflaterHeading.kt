/*
 * Returns a LayoutInflater from the parent's context, so inflated heading rows pick up its theme.
 */
package app.cashback

import android.view.LayoutInflater
import android.view.ViewGroup

internal object ParentInflaterHeading : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
