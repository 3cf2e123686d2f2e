/*
 * A toggle switch built from two child views. The track fills the padded area, and the thumb is
 * pinned to the start when off or to the end when on, both placed by a ConstraintSet. Setting
 * isChecked and calling setEnabled both lead to updateLayout. updateLayout recolours the track by
 * state, rebuilds the constraints and calls beginBoundsTransition with animationDuration. The init
 * blocks set the padding, thumb style and child sizes, then call updateLayout once to place the
 * thumb for the unchecked state.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import design.Colors
import design.Drawables
import dimens.Dimens
import app.ui.util.beginBoundsTransition

internal class YPaySwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var checked = false
    /**
     * The ids are generated at construction because ConstraintSet finds children by id.
     */
    private val thumbId = generateViewId()
    private val thumb = View(context).also {
        it.id = thumbId
    }
    private val containerId = generateViewId()
    private val container = ConstraintLayout(context).also {
        it.id = containerId
    }
    private val trackId = generateViewId()
    private val track = View(context).also {
        it.id = trackId
    }

    /**
     * In milliseconds. It is read on each updateLayout call, so a change affects the next toggle
     * or enable change.
     */
    var animationDuration: Long = 300

    private fun updateLayout() {

        // Disabled gets the disabled colour whatever the checked state is. Only an enabled switch
        // tells checked apart from unchecked.
        val trackColorRes = when {
            isEnabled && checked -> Colors.switchTrackChecked
            isEnabled && !checked -> Colors.switchTrackUnchecked
            else -> Colors.switchTrackDisabled
        }
        // A drawable is fetched and tinted on every update. If the resource is missing, the track
        // keeps its old background.
        ContextCompat.getDrawable(context, Drawables.roundedShape)?.let {
            DrawableCompat.setTint(
                DrawableCompat.wrap(it),
                ContextCompat.getColor(context, trackColorRes)
            )
            track.background = it
        }

        // Constraint Transition
        val constraintSet = ConstraintSet()
        // Cloning keeps the children's current constraints and sizes, so only the connections set
        // below change.
        constraintSet.clone(this)

        // Connecting all four sides to the parent centres the track in the padded area.
        constraintSet.connect(trackId, ConstraintSet.START, PARENT_ID, ConstraintSet.START)
        constraintSet.connect(trackId, ConstraintSet.END, PARENT_ID, ConstraintSet.END)
        constraintSet.connect(trackId, ConstraintSet.TOP, PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(trackId, ConstraintSet.BOTTOM, PARENT_ID, ConstraintSet.BOTTOM)

        if (checked) {
            // The opposite side must be cleared. With both start and end connected, the thumb
            // would be centred instead of pinned. Top and bottom keep it vertically centred.
            constraintSet.clear(thumbId, ConstraintSet.START)
            constraintSet.connect(thumbId, ConstraintSet.END, PARENT_ID, ConstraintSet.END)
            constraintSet.connect(thumbId, ConstraintSet.TOP, PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(thumbId, ConstraintSet.BOTTOM, PARENT_ID, ConstraintSet.BOTTOM)
        } else {
            constraintSet.clear(thumbId, ConstraintSet.END)
            constraintSet.connect(thumbId, ConstraintSet.START, PARENT_ID, ConstraintSet.START)
            constraintSet.connect(thumbId, ConstraintSet.TOP, PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(thumbId, ConstraintSet.BOTTOM, PARENT_ID, ConstraintSet.BOTTOM)
        }

        // Writes the new constraints into the children's layout params.
        constraintSet.applyTo(this)

        beginBoundsTransition(animationDuration)
    }

    /**
     * Any assignment, even of the same value, re-runs updateLayout.
     */
    var isChecked: Boolean
        get() = checked
        set(value) {
            checked = value
            updateLayout()
        }

    override fun setEnabled(enabled: Boolean) {
        // super is called first so that isEnabled already holds the new value when updateLayout
        // picks the track colour.
        super.setEnabled(enabled)
        updateLayout()
    }

    init {
        // Clipping is turned off so that the thumb and its elevation shadow are not cut at this
        // view's edges.
        clipChildren = false
        clipToOutline = false
        clipToPadding = false
        thumb.clipToOutline = false
    }

    /**
     * Runs after the first init block and after all property initializers, so the thumb and track
     * views already exist.
     */
    init {

        container.layoutParams =
            LayoutParams(
                resources.getDimensionPixelSize(Dimens.switchContainerWidth),
                resources.getDimensionPixelSize(Dimens.switchContainerHeight)
            )

        // it is the horizontal padding, used on both sides; the vertical padding goes on the top
        // and bottom.
        resources.getDimensionPixelSize(Dimens.switchHorizontalPadding).also {
            val padding = resources.getDimensionPixelSize(Dimens.switchVerticalPadding)
            setPadding(it, padding, it, padding)
        }

        // The thumb is tinted only here. updateLayout leaves it alone, so its colour does not
        // follow the enabled state.
        ContextCompat.getDrawable(context, Drawables.roundedShape)?.let {
            DrawableCompat.setTint(
                DrawableCompat.wrap(it),
                ContextCompat.getColor(context, Colors.switchThumb)
            )
            thumb.background = it
        }

        thumb.elevation = resources.getDimensionPixelSize(Dimens.switchThumbElevation).toFloat()

        // The track is added before the thumb, so the thumb is drawn on top of it.
        addView(
            track,
            LayoutParams(
                resources.getDimensionPixelSize(Dimens.switchTrackWidth),
                resources.getDimensionPixelSize(Dimens.switchTrackHeight)
            )
        )

        addView(
            thumb,
            LayoutParams(
                resources.getDimensionPixelSize(Dimens.switchThumbSize),
                resources.getDimensionPixelSize(Dimens.switchThumbSize)
            )
        )

        // Sets the first constraints and colour; checked is false here, so the thumb starts at the
        // start edge.
        updateLayout()
    }

    // Reports the touch to the ad SDK's brand-safety tracking before dispatching it.
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, me)
        return super.dispatchTouchEvent(me)
    }

    // The condition is always false, so measuring always falls through to the default.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private companion object

}
