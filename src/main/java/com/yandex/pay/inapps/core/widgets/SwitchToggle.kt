/*
 * Restyles a SwitchCompat with custom thumb and track drawables, no padding or background and a
 * minimum width taken from a dimension resource. It then gives the track and the thumb their own
 * ColorStateList. Each list is built from four entries, one for each combination of checked and
 * enabled. Everything is set once in init, so later state changes only select among these prebuilt
 * tints.
 */
package com.yandex.pay.inapps.core.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import app.ui.util.resolveColor

class SwitchToggle(
    context: Context,
    attrs: AttributeSet?,
) : androidx.appcompat.widget.SwitchCompat(context, attrs) {

    /**
     * Pairs a color resource with one checked attribute and one enabled attribute. A negated
     * attribute means that state must be absent. It is used for the track tints as well as the
     * thumb.
     */
    private inner class ThumbTint(
        @ColorRes val colorRes: Int,
        @AttrRes val checked: Int,
        @AttrRes val enabled: Int,
    )

    init {
        setThumbResource(R.drawable.switcher_custom_thumb)
        setTrackResource(R.drawable.switcher_custom_track)
        setEnforceSwitchWidth(false)
        setThumbTextPadding(0)
        setSwitchPadding(0)
        background = null
        /**
         * Overrides the switch's default minimum width, and setEnforceSwitchWidth(false) above
         * relaxes the default width enforcement.
         */
        switchMinWidth = resources.getDimensionPixelSize(R.dimen.switchWidth)
        applyTints()
    }

    private fun buildColorStateList(vararg tints: ThumbTint): ColorStateList {
        // States and colors are parallel arrays: entry i of states selects colors[i].
        val states = arrayOfNulls<IntArray>(tints.size)
        val colors = IntArray(tints.size)
        tints.forEachIndexed { index, tint ->
            states[index] = intArrayOf(tint.checked, tint.enabled)
            colors[index] = resolveColor(tint.colorRes)
        }
        return ColorStateList(states, colors)
    }

    private fun applyTints() {
        val checkedResId = android.R.attr.state_checked
        // A negative attribute id in a state spec means "not in this state". For example,
        // {-state_checked, state_enabled} matches an enabled, unchecked switch.
        val uncheckedResId = -android.R.attr.state_checked
        val enabledResId = android.R.attr.state_enabled
        val disabledResId = -android.R.attr.state_enabled

        // The track gets a distinct color for each of the four checked and enabled combinations.
        trackTintList = buildColorStateList(
            ThumbTint(
                colorRes = R.color.yandex_pay_switch_focus_checked,
                checked = checkedResId,
                enabled = enabledResId
            ),
            ThumbTint(
                colorRes = R.color.yandex_pay_switch_focus_checked_disabled,
                checked = checkedResId,
                enabled = disabledResId
            ),
            ThumbTint(
                colorRes = R.color.yandex_pay_switch_focus,
                checked = uncheckedResId,
                enabled = enabledResId
            ),
            ThumbTint(
                colorRes = R.color.yandex_pay_switch_focus_disabled,
                checked = uncheckedResId,
                enabled = disabledResId
            )
        )
        // The thumb color depends only on enabled: both enabled entries use thumb_checked and both
        // disabled entries use thumb, so checking does not recolor the thumb.
        thumbTintList = buildColorStateList(
            ThumbTint(
                colorRes = R.color.yandex_pay_switch_thumb_checked,
                checked = checkedResId,
                enabled = enabledResId
            ),
            ThumbTint(
                colorRes = R.color.yandex_pay_switch_thumb,
                checked = checkedResId,
                enabled = disabledResId
            ),
            ThumbTint(
                colorRes = R.color.yandex_pay_switch_thumb_checked,
                checked = uncheckedResId,
                enabled = enabledResId
            ),
            ThumbTint(
                colorRes = R.color.yandex_pay_switch_thumb,
                checked = uncheckedResId,
                enabled = disabledResId
            )
        )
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
}
