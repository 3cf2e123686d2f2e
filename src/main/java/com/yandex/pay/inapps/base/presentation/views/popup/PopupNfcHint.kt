/*
 * A text view preset as a hidden, centered hint with a circular background, fixed text and white
 * text color, so callers only need to show it. Touches go through dispatchTouchEvent to the normal
 * text view handling, and measuring is left to the superclass.
 */
package com.yandex.pay.inapps.base.presentation.views.popup

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import colors.ColorIds
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import language.CoreStrings
import app.res.DrawableIds
import app.ui.util.loadViewDrawable
import app.ui.util.resolveColor

class PopupNfcHint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var enabled = true

    init {
        background = loadViewDrawable(DrawableIds.ic_view_circle_background)
        text = context.resources.getString(CoreStrings.npf_hint_text)
        setTextColor(this.resolveColor(ColorIds.ypc_white_primary))
        // Starts GONE, so the hint takes no layout space until code sets it VISIBLE.
        visibility = GONE
        gravity = Gravity.CENTER
        // Padding is in pixels and only on the bottom. With center gravity, the content area
        // shrinks from below, so the text sits 10 pixels above the view's true center.
        setPadding(0, 0, 0, 20)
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

    companion object
}
