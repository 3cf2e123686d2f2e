/*
 * Shows the box loader drawable as its background and spins the whole view endlessly at a constant
 * speed. Construction starts the animation, so no call is needed to begin spinning.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator

import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView

import com.safedk.android.analytics.brandsafety.DetectTouchUtils

import drawables.DrawableRes

import app.ui.util.loadDrawable

internal class BoxLoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * One full turn per second.
     */
    private val durationMillis = 1000L

    init {
        // Set as the background so the rotation of the view turns the drawable too.
        background = context.loadDrawable(DrawableRes.boxLoader)
        startRotation()
    }

    private fun startRotation() {
        // The "rotation" property maps to setRotation; after each cycle it restarts at 0, which
        // matches the 360 it ended on, so the turn looks seamless.
        val rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f)
        rotation.repeatCount = ObjectAnimator.INFINITE
        rotation.duration = durationMillis
        // The linear interpolator keeps the speed even rather than easing at the ends of each
        // turn.
        rotation.interpolator = LinearInterpolator()
        rotation.start()
    }

    // Reports touches to the SafeDK brand-safety tracker before normal dispatch.
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Never true: measurement always falls through to the default.
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
