/*
 * Draws a horizontal divider under each RecyclerView child except the last, dividerHeight pixels
 * tall and inset by insetStart and insetEnd inside the parent's start and end padding.
 */
package ui.plus

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.loadDrawable
import res.DrawableRes2

class InsetDividerDecoration(
    context: Context,
    private val insetStart: Int,
    private val insetEnd: Int,
    private val dividerHeight: Int = 2
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable = requireNotNull(context.loadDrawable(DrawableRes2.divider))

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // No divider below the last child
        for (i in 0 until parent.childCount - 1) {
            // The divider's top edge is the child's bottom edge, so with paddingStart 8 and
            // insetStart 16 it spans from x = 24 to the width minus paddingEnd and insetEnd.
            val y = parent.getChildAt(i).bottom
            divider.setBounds(
                insetStart + parent.paddingStart,
                y,
                parent.width - parent.paddingEnd - insetEnd,
                y + dividerHeight
            )
            divider.draw(c)
        }
    }
}
