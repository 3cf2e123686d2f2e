/*
 * A box whose background switches between a checked and an unchecked drawable on each setChecked
 * call. Until the first such call, it shows the rounded shape set in init, which is neither
 * drawable.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import avatar.CheckBoxRes
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import design.Drawables
import app.ui.util.loadDrawable

internal class YPayCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Written after the background is swapped; volatile makes each write visible to other threads.
     */
    @Volatile
    private var checked: Boolean = false

    fun setChecked(isChecked: Boolean) {
        background = if (isChecked) {
            context.loadDrawable(CheckBoxRes.checked)
        } else {
            context.loadDrawable(CheckBoxRes.unchecked)
        }
        checked = isChecked
    }

    init {
        // Starting background before any setChecked call.
        background = context.loadDrawable(Drawables.roundedShape)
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
}
