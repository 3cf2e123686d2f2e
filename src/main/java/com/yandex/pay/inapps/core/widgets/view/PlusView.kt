/*
 * Shows a one-line points or limit message driven by a PlusStateView. Assigning `state` calls
 * applyState, which picks one show method by viewState or hides the view. Each show method makes
 * this view visible, writes the text from plural or plain string resources, and sets the icon and
 * badge visibility. The `noLimit` initializer writes the field directly without running the
 * setter, so the starting visibility comes from the view defaults, not from hide().
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import databinding.PlusViewBinding
import language.CoreStrings
import language.PluralRes
import ui.plus.PlusStateView

internal class PlusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The inflate call attaches to this view, so the layout's text, icon and badge are children of
     * this view from construction on.
     */
    private val binding: PlusViewBinding = PlusViewBinding.inflate(LayoutInflater.from(context), this, true)

    var state: PlusStateView = PlusStateView.noLimit
        set(value) {
            field = value
            // Runs on every assignment, so assigning the same state again re-applies it.
            applyState(value)
        }

    private fun applyState(plusState: PlusStateView) {
        when (plusState.viewState) {
            PlusStateView.ViewState.ALMOST_LIMIT -> showAlmostLimit(plusState.points)
            PlusStateView.ViewState.LIMIT_REACHED -> showLimitReached()
            PlusStateView.ViewState.PLUS_POINTS -> showPlusPoints(plusState.points)
            PlusStateView.ViewState.NO_LIMIT -> hide()
            PlusStateView.ViewState.PLUS_AFTER_TRIAL -> showPlusAfterTrial(plusState.points)
        }
    }

    private fun showAlmostLimit(points: Int) {
        // Zero points hides the view instead of showing "0". Negative counts are not caught here
        // and are still shown.
        if (points != 0) {
            this.visibility = View.VISIBLE
            // The plural form is chosen by points, and points is also the format argument: 5 picks
            // the form for 5 and inserts "5", then a period is appended. Only this state shows the
            // badge.
            binding.text.text = resources.getQuantityString(PluralRes.plusPoints, points, points) + "."
            binding.icon.visibility = View.VISIBLE
            binding.badge.visibility = View.VISIBLE
        } else {
            hide()
        }
    }

    private fun showLimitReached() {
        this.visibility = View.VISIBLE
        binding.text.text = context.getString(CoreStrings.limitReached)
        binding.icon.visibility = View.GONE
        binding.badge.visibility = View.GONE
    }

    private fun hide() {
        // Changes only this view's visibility. The text and child visibilities stay as they were,
        // and the next show call overwrites them.
        this.visibility = View.GONE
    }

    private fun showPlusAfterTrial(points: Int) {
        this.visibility = View.VISIBLE
        // Points goes in as a string argument, not through plurals, so zero is shown here too.
        binding.text.text = resources.getString(CoreStrings.plusAfterTrial, points.toString())
        binding.icon.visibility = View.GONE
        binding.badge.visibility = View.GONE
    }

    private fun showPlusPoints(points: Int) {
        if (points != 0) {
            this.visibility = View.VISIBLE
            // Uses the same plural as the almost-limit state, but with no trailing period and with
            // the badge hidden.
            binding.text.text = resources.getQuantityString(PluralRes.plusPoints, points, points)
            binding.icon.visibility = View.VISIBLE
            binding.badge.visibility = View.GONE
        } else {
            hide()
        }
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
