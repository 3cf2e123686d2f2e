/*
 * Shows a discount as text, driven by a DiscountState that changes only through updateState, which
 * stores the new state and redraws at once; a set zero hides the view, otherwise the value appears
 * with a minus sign and a percent or up-to format.
 */
package com.yandex.pay.inapps.core.widgets.discounts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import databinding.DiscountBinding
import java.math.BigDecimal
import model.DiscountState
import resources.StringsRes

class UserSplitDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: DiscountBinding = DiscountBinding.inflate(LayoutInflater.from(context), this, true)

    @Volatile
    private var state: DiscountState = DiscountState.empty()

    private fun render(): Unit = with(binding) {
        // Only a set state hides the view; an unset state still goes on to render.
        if (state.isSet && state.value == BigDecimal.ZERO) {
            container.visibility = View.GONE
            return
        }

        container.visibility = View.VISIBLE

        // Positive values get a minus sign, so 15 shows as "−15%", while zero or negative values
        // are shown as they are.
        val value = if (state.value > BigDecimal.ZERO) "\u2212${state.value}" else state.value
        text.text = if (state.isUpTo) {
            String.format(context.getString(StringsRes.ypay_up_to_to_n_percent), value.toString())
        } else {
            "$value%"
        }
    }

    /**
     * Render touches views, so call this on the main thread; the lambda gets the current state and
     * returns its replacement.
     */
    fun updateState(update: (DiscountState) -> DiscountState) {
        state = update(state)
        render()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, event)
        return super.dispatchTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Never taken; measuring always falls through to the superclass.
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
