/*
 * An animated list of split plan rows, where createItemView builds a BririRexView for a given item
 * state. Each row gets full width and wrapped height. Two handler fields feed those rows, set
 * through the setup methods: a plan-change callback and a payment-increased-hint callback. They
 * are passed in differently, so they react differently to being replaced after rows exist.
 */
package com.yandex.pay.inapps.feature.splitview.parts.list

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import app.splitview.AnimatedListItemView
import app.splitview.AnimatedListLayout
import split.BririRex
import splitview.BririRexItemState
import splitview.BririRexView

internal class SplitPlansAnimatedList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : AnimatedListLayout<BririRexItemState>(context, attrs, defStyleAttr) {

    /**
     * Read when a row fires, through the wrapping lambda in createItemView. A handler set after
     * rows are created still receives their events, and null turns events into no-ops.
     */
    private var planChangingHandler: ((BririRex) -> Unit)? = null
    /**
     * Its current value is handed to each row when the row is created. Replacing it later affects
     * only rows created afterwards; the default does nothing.
     */
    private var paymentIncreasedHintClickHandler: () -> Unit = {}

    override fun createItemView(state: BririRexItemState): AnimatedListItemView<BririRexItemState> {
        // The plan-change callback is wrapped in a fresh lambda rather than passed directly. That
        // wrapper is why later setupPlanChangingHandler calls reach rows that already exist.
        return BririRexView(context, paymentIncreasedHintClickHandler) {
            planChangingHandler?.invoke(it)
        }.apply {
            // Each row fills the list's width and takes its own content height.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun setupPlanChangingHandler(handler: ((BririRex) -> Unit)?) {
        planChangingHandler = handler
    }

    fun setupPaymentIncreasedHintClickHandler(handler: () -> Unit) {
        paymentIncreasedHintClickHandler = handler
    }

    // Reports touches to the SafeDK brand-safety tracker before normal dispatch
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
