/*
 * Shows a user avatar image clipped to an outline background and falls back to a placeholder
 * drawable when no avatar is given. After construction, callers push an AvatarStateView into
 * setStateView, which swaps the image, sets the accessibility description from the user name and
 * switches clickability and dimming from the enabled flag.
 */
package com.yandex.pay.inapps.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import avatar.AvatarStateView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlin.jvm.Volatile
import language.CoreStrings
import app.ui.util.loadDrawable
import app.res.R

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Drawable used both at construction and whenever a state has no avatar.
     */
    private var placeholderResId = R.drawable.yandex_pay_default_avatar

    /**
     * Holds the state most recently passed to setStateView.
     */
    @Volatile
    private var stateView = AvatarStateView.createEmpty()

    init {
        // Clips the drawn image to the outline of the background drawable set on the next line.
        clipToOutline = true
        background = context.loadDrawable(R.drawable.yandex_pay_avatar_outline)
        // Until setStateView is called, the placeholder is shown.
        setImageDrawable(context.loadDrawable(placeholderResId))
    }

    public fun setStateView(stateView: AvatarStateView) {
        this.stateView = stateView

        val avatar = stateView.avatar
        // A null avatar reloads the placeholder with the current theme, replacing any avatar shown
        // before.
        if (avatar != null) {
            setImageDrawable(avatar)
        } else {
            setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, placeholderResId, context.theme
                )
            )
        }

        val userName = stateView.userName
        // A null or empty name leaves the previous content description unchanged rather than
        // clearing it.
        if (!userName.isNullOrEmpty()) {
            contentDescription = context.getString(
                CoreStrings.yandex_pay_user_is_signed_in, stateView.userName
            )
        }

        // A disabled state stops clicks and dims the view to 60 percent opacity. An enabled state
        // restores full opacity.
        if (stateView.enabled) {
            isClickable = true
            alpha = 1.0f
        } else {
            isClickable = false
            alpha = 0.6f
        }
    }

    // Reports the touch to the SafeDK brand-safety tracker before normal dispatch.
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, me)
        return super.dispatchTouchEvent(me)
    }

    // The first branch is never taken; measuring always goes to the superclass.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private companion object {

    }
}
