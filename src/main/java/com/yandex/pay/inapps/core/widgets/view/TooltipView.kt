/*
 * Shows a tooltip bubble below an anchor view, with its pointer lined up on the anchor's
 * horizontal centre, and fades it in and out. setAnchor and every onLayout call
 * updatePointerPosition. That method turns screen coordinates into parent coordinates, measures,
 * picks a start, centre or end placement, and then sets x, gravity and y. show, hide and
 * hideImmediately share animationReady, which blocks new requests while a fade is running and is
 * set again by the animator's end listener. The init block reads the text and corner radius from
 * styled attributes; both can be changed later.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import avatar.TooltipStyleable
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import databinding.TooltipViewBinding
import dimens.Dimens

internal class TooltipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Where the pointer sits along the bubble's top edge: near the start, in the middle, or near
     * the end.
     */
    private enum class TooltipPosition {
        TOP_START,
        TOP_CENTER,
        TOP_END
    }

    /**
     * Pixel sizes are read once at construction. horizontalPadding is also used as this view's
     * left and right padding in init.
     */
    private val defaultRadius = resources.getDimensionPixelSize(Dimens.tooltipRadius)
    private val pointerWidth = resources.getDimensionPixelSize(Dimens.tooltipPointerWidth)
    private val horizontalPadding = resources.getDimensionPixelSize(Dimens.tooltipHorizontalPadding)

    private val binding = TooltipViewBinding.inflate(LayoutInflater.from(context), this)

    private var anchor: View? = null
    /**
     * Kept in step with the bubble's corners by setRadius, and used in the pointer offset.
     */
    private var radius = defaultRadius

    /**
     * True when no fade is running. show and hide set it false, and their animation end listeners
     * set it true again.
     */
    private var animationReady = false



    /**
     * Returns the (x, y) screen position of the receiver's top-left corner.
     */
    private fun View.getScreenLocation(): Pair<Int, Int> {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return location[0] to location[1]
    }

    /**
     * Largest anchor centre, in parent coordinates, at which a bubble centred on it still ends
     * horizontalPadding before the parent's right edge. Example: parent 1000, measured 400,
     * padding 20 gives 1000 - 200 - 20 = 780.
     */
    private fun getMaxTargetXForCenteringPointer(): Float =
        parent.viewWidth() - measuredWidth / 2f - horizontalPadding

    /**
     * Smallest such centre: with measured 400 and padding 20 this is 200 + 20 = 220.
     */
    private fun getMinTargetXForCenteringPointer(): Float = measuredWidth / 2f + horizontalPadding

    /**
     * Distance from this view's left edge to the pointer's middle when the pointer sits at a side.
     * Example: radius 16, pointer 20, padding 20 gives 16 + 10 + 20 = 46.
     */
    private fun getOffsetToMiddleOfPointer(): Int {
        return radius + (pointerWidth / 2) + horizontalPadding
    }

    private fun updatePointerPosition() {
        // View.isInLayout is true only while a layout pass is running, so calls made outside one
        // change nothing, and the onLayout call does the positioning.
        if (anchor == null || anchor?.isInLayout == false) {
            return
        }

        val (anchorX, anchorY) = anchor!!.getScreenLocation()
        // Requires this view to have a parent View; the cast fails when there is none.
        val (parentX, parentY) = (parent as View).getScreenLocation()
        var anchorCenterX = (anchorX + anchor!!.width / 2f)
        // Moves the anchor's centre from screen coordinates into the parent's coordinates.
        anchorCenterX -= parentX

        // Measures first so that measuredWidth, used by the bounds and by applyPosition, is
        // current. This needs layoutParams to be set.
        measure(layoutParams.width, layoutParams.height)

        // With bounds 220 and 780: a centre of 100 gives TOP_START, 500 gives TOP_CENTER, and 900
        // gives TOP_END. A negative centre is outside the first range and fails the second test,
        // so it also gets TOP_END.
        val position = when {
            anchorCenterX in 0f..getMinTargetXForCenteringPointer() -> TooltipPosition.TOP_START
            anchorCenterX <= getMaxTargetXForCenteringPointer() && anchorCenterX >= getMinTargetXForCenteringPointer() -> TooltipPosition.TOP_CENTER
            else -> TooltipPosition.TOP_END
        }

        applyPosition(position, anchorCenterX)

        // Puts the top of this view at the anchor's bottom, plus any top margin. Example: anchor y
        // 300, height 50, parent y 100, margin 8 gives 258.
        this.y =
            ((anchorY + anchor!!.height) - parentY).toFloat() + ((this.layoutParams as? MarginLayoutParams)?.topMargin
                ?: 0)
    }

    /**
     * Sets x so that the pointer lands on the anchor centre. Start: 100 - 46 = 54. Centre: 500 -
     * 400/2 = 300. End: 900 - 400 + 46 = 546.
     */
    private fun applyPosition(position: TooltipPosition, anchorCenterX: Float) {
        when (position) {
            TooltipPosition.TOP_START -> {
                applyGravity(Gravity.START)
                x = anchorCenterX - getOffsetToMiddleOfPointer()
            }

            TooltipPosition.TOP_CENTER -> {
                applyGravity(Gravity.CENTER_HORIZONTAL)
                x = anchorCenterX - measuredWidth / 2f
            }

            TooltipPosition.TOP_END -> {
                applyGravity(Gravity.END)
                x = anchorCenterX - measuredWidth + getOffsetToMiddleOfPointer()

            }
        }
    }

    /**
     * TOP is always added, so only the horizontal part changes. The same gravity goes to this
     * layout's children and to the container's foreground.
     */
    private fun applyGravity(gravity: Int) {
        setGravity(gravity or Gravity.TOP)
        binding.container.foregroundGravity = gravity or Gravity.TOP
    }

    fun show() {
        // Ignored when there is no anchor, when the view is already visible, or while a fade is
        // running.
        if (anchor == null || visibility == VISIBLE || !animationReady) {
            return
        }

        // A local copy lets the null check smart-cast the mutable property.
        val anchor = anchor
        if (anchor != null) {
            updatePointerPosition()
            animationReady = false
            // Alpha is set to 0 before the view becomes visible, so the fade starts from fully
            // transparent.
            alpha = 0f
            visibility = VISIBLE
            isClickable = true
            animate().alpha(1f)
                .setDuration(ALPHA_ANIM_TIME)
                .setAnimatorEndListener { this.animationReady = true }
        }
    }

    fun hideImmediately() {
        // Does nothing while a fade runs; it neither cancels the animation nor hides the view
        // then.
        if (animationReady) {
            visibility = GONE
        }
    }

    /**
     * Returns true only when a fade-out was started. The view becomes GONE only when that fade
     * ends.
     */
    fun hide(): Boolean {
        if (visibility != VISIBLE || !animationReady) {
            return false
        }

        animationReady = false
        animate().alpha(0f)
            .setDuration(ALPHA_ANIM_TIME)
            .setAnimatorEndListener {
                animationReady = true
                visibility = GONE
            }
        return true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Repositions after every layout pass of this view; this is the call that runs inside a
        // layout.
        updatePointerPosition()
    }

    fun setAnchor(anchor: View?) {
        this.anchor = anchor
        // Takes effect only if a layout pass is running at the time (see updatePointerPosition);
        // otherwise it waits for the next onLayout.
        updatePointerPosition()
    }

    fun setRadius(radius: Int) {
        this.radius = radius
        ((binding.bubble.background) as? GradientDrawable)?.cornerRadius = radius.toFloat()
    }

    fun setText(@StringRes text: Int) {
        binding.bubble.text = resources.getString(text)
    }

    /**
     * A missing ypay_text attribute gives an empty string.
     */
    private fun readTextAttr(attrs: AttributeSet?) =
        context.obtainStyledAttributes(
            attrs,
            TooltipStyleable.TooltipView,
            0,
            0
        ).getString(TooltipStyleable.TooltipView_ypay_text)
            ?: ""

    /**
     * A missing ypay_radius attribute falls back to defaultRadius.
     */
    private fun readRadiusAttr(attrs: AttributeSet?) =
        context.obtainStyledAttributes(
            attrs,
            TooltipStyleable.TooltipView,
            0,
            0
        ).getDimensionPixelSize(
            TooltipStyleable.TooltipView_ypay_radius,
            defaultRadius
        )
    /**
     * Replaces any listener set before on this animator. Both end overloads run onEnd. onEnd only
     * sets flags and visibility, so running it more than once gives the same result.
     */
    private fun ViewPropertyAnimator.setAnimatorEndListener(onEnd: () -> Unit) {
        setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
                super.onAnimationEnd(animation)
            }

            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                onEnd()
                super.onAnimationEnd(animation, isReverse)
            }
        })
    }

    /**
     * Runs after the property initializers above, so binding and the dimensions already exist.
     * Setting animationReady to true lets the first show proceed.
     */
    init {
        animationReady = true
        super.orientation = VERTICAL
        binding.bubble.text = readTextAttr(attrs)

        setRadius(readRadiusAttr(attrs))
        // The side padding matches the horizontalPadding used in the placement bounds and the
        // pointer offset.
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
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

    private companion object {
        /**
         * Used as the duration of both the fade-in and the fade-out, in milliseconds.
         */
        private const val ALPHA_ANIM_TIME = 400L

        /**
         * Requires the parent to be a View, or the cast throws.
         */
        fun ViewParent.viewWidth(): Int = (this as View).width
    }
}
