/*
 * A ConstraintLayout that lets one callback watch the touch events reaching its intercept step
 * without changing whether the layout intercepts them. Touches pass through dispatchTouchEvent
 * first, then onInterceptTouchEvent, where the listener set by setInterceptTouchListener sees each
 * one before the default decision is returned.
 */
package com.yandex.pay.inapps.base.presentation.views.popup

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class InterceptTouchConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds only the latest listener. It is null until set, and then events pass with no callback.
     */
    private var touchListener: ((MotionEvent?) -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The listener runs before the superclass decides, so it sees the event even when the
        // layout goes on to intercept it. Nothing it does changes the returned value.
        touchListener?.invoke(ev)
        return super.onInterceptTouchEvent(ev)
    }

    fun setInterceptTouchListener(onListen: (MotionEvent?) -> Unit) {
        this.touchListener = onListen
    }

    // Reports the touch to the SafeDK brand-safety tracker
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Never taken; measuring always goes to the superclass
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
