/*
 * Inflates its own layout with a points label and a trial toggle and exposes them through a small
 * API. setPoints formats the label from a string resource. trialStatus reads the toggle only after
 * the owner sets trialEditable. setEnabled passes the enabled state on to the toggle and the root
 * view.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

import com.safedk.android.analytics.brandsafety.DetectTouchUtils

import databinding.PlusTrialViewBinding

import language.CoreStrings

internal class PlusTrialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : LinearLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
) {

    /**
     * attachToParent is true, so the inflated views are added as children of this layout at
     * construction.
     */
    private val binding = PlusTrialViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * @return whether the trial toggle is checked, or `null` if the trial is not editable
     */
    val trialStatus: Boolean?
        get() = if (!trialEditable) {
            null
        } else {
            binding.trialToggle.isChecked
        }
    var trialEditable = false

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.trialToggle.isEnabled = enabled
        // rootView is the topmost view of the hierarchy this layout is attached to, so this
        // changes more than this layout alone.
        rootView.isEnabled = enabled
    }

    fun setPoints(points: Int) {
        // The count is passed as a string format argument, so 500 is inserted into the resource
        // text as "500".
        binding.pointsText.text = resources.getString(CoreStrings.plusTrialPoints, "$points")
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
