/*
 * Shows a points block: a first header with a point count or a limit-reached title, an optional
 * second header with an icon, and a limit line with an icon. Callers drive it only through the
 * public setters. setLimitReached reuses setLimitVisible and overwrites the first header text, so
 * whichever of setLimitReached and setTextFirstHeader runs last decides what that header shows.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import databinding.PlusPointsBinding
import app.text.format.LocalizedNumberFormatter
import app.ui.util.getLocale
import language.CoreStrings

public class YandexPlusPointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflating with this view as the parent attaches the layout's children directly into this
     * LinearLayout.
     */
    private val binding: PlusPointsBinding = PlusPointsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The number is passed as its plain string, such as 1500 as "1500", and the formatter gets the
     * view's current locale.
     */
    private fun formatPoints(points: Int): String {
        return LocalizedNumberFormatter.format(
            context.getLocale(),
            points.toString(),
        )
    }

    /**
     * Sets both the first header and the limit line, but leaves the first header's visibility as
     * it was, unlike setTextFirstHeader.
     */
    public fun setLimitReached(limit: Int) {
        setLimitVisible(true)
        val formattedLimit = formatPoints(limit)
        binding.firstHeaderText.text = context.getString(CoreStrings.limitReachedTitle)
        binding.limitText.text = context.getString(CoreStrings.limitReachedDescription, formattedLimit)
    }

    public fun setSecondHeaderVisible(visible: Boolean) {
        binding.secondHeaderContainer.isVisible = visible
        binding.secondHeaderIcon.isVisible = visible
    }

    public fun setTextFirstHeader(points: Int) {
        binding.firstHeaderText.isVisible = true
        // The count is not run through formatPoints here. For 250 the text is "250", a space, then
        // the suffix string.
        binding.firstHeaderText.text = "$points ${context.getString(CoreStrings.pointsSuffix)}"
    }

    public fun setTextSecondHeader(points: Int) {
        // The raw toString of the count fills the format string, with no locale formatting.
        binding.secondHeaderText.text = context.getString(CoreStrings.secondHeaderFormat, points.toString())
    }

    public fun setLimitVisible(visible: Boolean) {
        binding.limitText.isVisible = visible
        binding.limitIcon.isVisible = visible
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Never taken; measuring always falls through to the default.
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
