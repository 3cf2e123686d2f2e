/*
 * A constraint layout that holds one horizontal Flow helper, which is configured and added in
 * init. The Flow spreads the views it references across the layout, with a gap taken from a
 * dimension resource. This view and the Flow both end up with ids, because constraint helpers and
 * constraints refer to views by id.
 */
package com.yandex.pay.inapps.feature.splitview.parts.progress

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.AttrRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

internal class SplitProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val flowLayout = Flow(context)
    /**
     * Resolved once, in pixels, at construction; later resource changes are not picked up.
     */
    private val itemGap = context.resources.getDimensionPixelSize(nd.DimenRes.progressItemGap)

    private var items: List<Any> = listOf()
    /**
     * Defaults to a no-op, so callers can invoke it without a null check.
     */
    var onPaymentIncreasedHintClick: () -> Unit = {}

    init {
        // An id set from XML or code is kept; only a view without one gets a generated id.
        if (id == NO_ID) {
            id = generateViewId()
        }
        flowLayout.id = generateViewId()
        flowLayout.setHorizontalGap(itemGap)
        flowLayout.setOrientation(Flow.HORIZONTAL)
        // CHAIN_SPREAD_INSIDE pins the first and last items to the edges and spaces the rest
        // evenly between them.
        flowLayout.setHorizontalStyle(Flow.CHAIN_SPREAD_INSIDE)
        // MATCH_PARENT on both axes makes the Flow cover this whole layout.
        flowLayout.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(flowLayout)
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

    companion object
}
