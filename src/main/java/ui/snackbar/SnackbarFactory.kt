/*
 * Builds a Material Snackbar whose content is an inflated custom view. The title is formatted and
 * the standard text is left empty. The custom view is bound with the title, an optional subtitle
 * and an optional icon, then added to the Snackbar's root, which is pinned to the top with
 * margins. Returns null when Snackbar.make cannot find a parent.
 */
package ui.snackbar

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.res.ResourceIds
import app.res.ViewIds
import app.ui.util.getDimen
import app.ui.util.loadViewDrawable
import com.google.android.material.snackbar.Snackbar
import dimens.DimenRes2
import drawables.DrawableRes2
import snackbar.SnackbarEvent

/** Строит кастомный Snackbar со своим вью. */
fun View.createSnackbar(
    data: SnackbarEvent.Show,
): Snackbar? {
    val title = resources.getString(
        /* id = */ data.titleRes,
        /* ...formatArgs = */ *data.titleArgs.toTypedArray()
    )

    // Snackbar.make throws IllegalArgumentException when no suitable parent is found above this
    // view, and that case yields null.
    val snackbar = try {
        Snackbar.make(/* view = */ this, /* text = */ "", /* duration = */ data.duration)
    } catch (e: IllegalArgumentException) {
        null
    }
    val inflater = LayoutInflater.from(context)
    val snackView = inflater.inflate(
        /* resource = */ ResourceIds.viewSnackbar,
        /* root = */ null,
    )
    // Without a Snackbar the function returns null here, leaving the inflated view unused.
    val baseView = (snackbar?.view ?: return null) as FrameLayout

    baseView.loadViewDrawable(DrawableRes2.background)
        .let { baseView.setBackground(it) }
    val subtitleRes = data.subtitleRes
    val iconRes = data.iconRes.let { resId ->
        resId?.let { baseView.loadViewDrawable(it) }
    }

    bindSnackbarViews(
        view = snackView,
        title = title,
        subtitleRes = subtitleRes,
        icon = iconRes
    )

    // Index 0 puts the custom view first among the root's children, so it is drawn beneath the
    // built-in content.
    baseView.addView(
        /* child = */ snackView,
        /* index = */ 0
    )
    applySnackbarLayout(baseView)

    return snackbar
}

private fun bindSnackbarViews(
    view: View,
    title: String,
    subtitleRes: Int?,
    icon: Drawable?,
) {
    val titleView =
        view.findViewById<TextView>(/* id = */ ViewIds.snackbarTitle)
    val subtitleView = view.findViewById<TextView>(/* id = */ ViewIds.snackbarSubtitle)
    val iconView = view.findViewById<ImageView>(/* id = */ ViewIds.snackbarIcon)
    titleView.text = title
    subtitleView.apply {
        // A null subtitle hides the view with GONE so it takes no space; otherwise the view shows
        // the string.
        if (subtitleRes == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = view.context.getString(subtitleRes)
        }
    }
    // Without an icon the ImageView keeps whatever the layout set.
    icon?.let { iconView.setImageDrawable(it) }
}

private fun applySnackbarLayout(view: View) {
    val context = view.context
    val topMargin = context.getDimen(DimenRes2.topMargin)
    val sideMargin = context.getDimen(DimenRes2.sideMargin)

    val layoutParams = view.layoutParams
    // The root's params type follows its parent: FrameLayout params here, CoordinatorLayout params
    // in the other branch.
    if (layoutParams is FrameLayout.LayoutParams) {
        layoutParams.apply {
            // Centering
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP

            // Margins
            this.topMargin = topMargin.toInt()
            rightMargin = sideMargin.toInt()
            leftMargin = sideMargin.toInt()
        }
        // Reassigning layoutParams makes the view apply the new gravity and margins.
        view.layoutParams = layoutParams
    } else {
        val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams

        // Centering
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP

        // Margins
        layoutParams.topMargin = topMargin.toInt()
        layoutParams.rightMargin = sideMargin.toInt()
        layoutParams.leftMargin = sideMargin.toInt()

        view.layoutParams = layoutParams
    }
}
