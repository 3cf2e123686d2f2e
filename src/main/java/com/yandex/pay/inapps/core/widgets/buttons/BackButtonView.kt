/*
 * Builds a back button as a frame that holds a single square icon image with inner padding, a
 * state-driven press animator and an accessibility description. The icon is itself clickable and
 * focusable. The overrides of the clickable, focusable and click-listener setters therefore pass
 * each value to both the frame and the icon, so both respond the same way wherever a tap lands.
 */
package com.yandex.pay.inapps.core.widgets.buttons

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import ja.Animators
import ja.Drawables
import language.CoreStrings
import nd.Dimens

internal class BackButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Created with the frame's context and added as the only child in init; the setter overrides
     * below write to it on every call.
     */
    private val icon = ImageView(context)

    init {
        val padding = resources.getDimensionPixelSize(Dimens.backButtonPadding)
        val iconSize = resources.getDimensionPixelSize(Dimens.backButtonSize)

        icon.apply {
            // Padding is taken from inside this square, so a size of 48 px with padding of 12 px
            // leaves a 24 px area for the drawable.
            layoutParams = LayoutParams(iconSize, iconSize)
            setPadding(padding, padding, padding, padding)
            stateListAnimator = AnimatorInflater.loadStateListAnimator(
                context,
                Animators.buttonPressAnimator
            )
            isClickable = true
            isFocusable = true
            setBackgroundColor(context.getColor(android.R.color.transparent))
            setImageResource(Drawables.backIcon)
            contentDescription = context.getString(CoreStrings.backButtonContentDescription)
        }

        addView(icon)
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        icon.isClickable = clickable
    }

    override fun setFocusable(focusable: Boolean) {
        super.setFocusable(focusable)
        icon.isFocusable = focusable
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The icon is clickable and consumes taps that land on it, so without this line the
        // listener would fire only for taps on the frame outside the icon.
        icon.setOnClickListener(l)
    }

    // Reports touches to the SafeDK brand-safety tracker.
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
