/*
 * Shows a horizontal list of payment items, reports taps as a flow and marks one item as selected.
 * bindState pushes a State in: it animates alpha between 0.6 and 1, sets isClickable, submits the
 * items to the adapter and publishes the selection through stateFlow, which the adapter gets at
 * construction. Taps go from the adapter to onItemClicked, which passes them on to itemClickSignal
 * only while the view is clickable, so a disabled state drops taps silently.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel

import app.list.ListAdapter2 as CarouselAdapter
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.animation.AnimatedProperty
import ui.animation.animateProperty
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.yandex.pay.inapps.core.widgets.layouts.coroutunes.ScopedFrameLayout
import databinding.PaymentMethodCarouselBinding
import dimens.DimenRes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import paycard.ListItem as CarouselItem

internal class PaymentMethodCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScopedFrameLayout(context, attrs, defStyleAttr) {

    private val binding: PaymentMethodCarouselBinding =
        PaymentMethodCarouselBinding.inflate(LayoutInflater.from(context), this)

    /**
     * With no replay, a collector that subscribes late misses earlier taps. The one extra slot
     * with DROP_OLDEST means tryEmit never fails, and a slow collector sees only the latest tap.
     */
    private val itemClicks = MutableSharedFlow<CarouselItem>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Starts as null, meaning nothing is selected until the first bindState.
     */
    private val stateFlow = MutableStateFlow<CarouselItem?>(null)
    private val adapter = CarouselAdapter(::onItemClicked, stateFlow)
    /**
     * Read once at construction as whole pixels.
     */
    private val itemSpacing = context.resources.getDimensionPixelSize(DimenRes.carouselItemSpacing)

    public val itemClickSignal: SharedFlow<CarouselItem> = itemClicks

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every item, including the last, gets this gap on its right side only.
                outRect.right = itemSpacing
            }
        })
    }

    private fun onItemClicked(item: CarouselItem) {
        // isClickable is set by bindState, so this reflects the last bound isEnabled.
        if (isClickable) {
            itemClicks.tryEmit(item)
        }
    }

    public fun bindState(state: State) {
        if (state.isEnabled) {
            // animateProperty runs on every bindState, even when isEnabled has not changed.
            animateProperty(AnimatedProperty.AlphaProperty(0.6f, 1.0f))
            isClickable = true
        } else {
            animateProperty(AnimatedProperty.AlphaProperty(1f, 0.6f))
            isClickable = false
        }
        // The list is submitted before the selection is published.
        adapter.submitList(state.items)
        stateFlow.value = state.selectedItem
    }

    public fun scrollToStart() {
        // Posting defers the scroll to the view's message queue, so it runs after work already
        // queued there instead of during the caller's call.
        binding.recyclerView.post { binding.recyclerView.scrollToPosition(0) }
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

    public data class State(
        val selectedItem: CarouselItem?,
        val items: List<CarouselItem>,
        val isEnabled: Boolean,
    ) {
        companion object {
            /**
             * Gives no items and no selection, but stays enabled, so taps would still be passed on
             * once items arrive.
             */
            fun empty(): State = State(
                selectedItem = null,
                items = emptyList(),
                isEnabled = true,
            )
        }
    }

    public companion object
}
