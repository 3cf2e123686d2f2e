/*
 * Image view that shows a logo drawable given by its owner, with no processing of its own. Apart
 * from that, it only adds touch reporting and the measurement override used by the other views
 * here.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView

import com.safedk.android.analytics.brandsafety.DetectTouchUtils

internal class HostAppIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Sets the drawable as given, with no scaling or tinting here; any scaling comes from the
     * view's scale type.
     */
    fun setLogo(logo: Drawable) {
        setImageDrawable(logo)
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
