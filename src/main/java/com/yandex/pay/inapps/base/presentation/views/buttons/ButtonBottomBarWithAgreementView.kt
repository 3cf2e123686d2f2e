/*
 * A bottom bar that inflates a layout holding the main pay button and a Plus view. It exposes the
 * button's state and passes debounced button clicks to callbacks set by the caller. On each click
 * that gets through, the Plus view's trial status is sent first and the main click callback runs
 * second. Callbacks left null are skipped. Touch events go to DetectTouchUtils before normal
 * dispatch.
 */
package com.yandex.pay.inapps.base.presentation.views.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.Button
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import app.dimens.DimenRes
import app.mainbutton.MainButtonStateView
import app.plus.CurrencyCode
import app.support.lazyNone
import app.ui.binding.ButtonBottomBarBinding
import app.ui.util.setClassName
import app.ui.util.setDebouncedClickListener
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.yandex.pay.inapps.core.widgets.view.ShadowFrameLayout

/**
 * Button with Yandex Plus points and user agreement.
 */
internal class ButtonBottomBarWithAgreementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ShadowFrameLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
) {
    private companion object {
        private const val DEBOUNCE_TIMEOUT = 800L
    }

    /**
     * Inflated with attachToParent set to true, so the layout is added as a child of this view
     * during construction. Every other member reaches the button and the Plus view through this
     * binding.
     */
    private val binding: ButtonBottomBarBinding =
        ButtonBottomBarBinding.inflate(LayoutInflater.from(context), this, true)

    private val plusViewHeight by lazyNone {
        context.resources.getDimensionPixelSize(DimenRes.plusViewHeight)
    }

    private val plusTrialViewHeight by lazyNone {
        context.resources.getDimensionPixelSize(DimenRes.plusTrialViewHeight)
    }

    /**
     * Ypay button status
     */
    var mainButtonState: MainButtonStateView
        get() = binding.ypayButton.state
        set(value) {
            // The getter and setter both go straight to the button, so this bar keeps no copy of
            // the state of its own.
            binding.ypayButton.state = value
        }

    /** Callback invoked when main button clicked */
    var onMainButtonClick: (() -> Unit)? = null

    /**
     * Callback invoked when license link clicked
     */
    var onLicenseClick: ((link: String) -> Unit)? = null

    /**
     * Callback invoked when Yandex Plus point link clicked
     */
    var onPlusPointsViewClick: ((CurrencyCode) -> Unit)? = null

    /**
     * Callback invoked with the Yandex Plus trial status when main button clicked
     */
    var onPlusTrialStatusChange: ((Boolean) -> Unit)? = null

    init {
        // DEBOUNCE_TIMEOUT is passed as the timeout for this listener, so taps that come quickly
        // one after another do not each run the two callbacks below.
        binding.ypayButton.setDebouncedClickListener(DEBOUNCE_TIMEOUT) {
            // The trial status is read at click time and sent before onMainButtonClick. A listener
            // handling the main click therefore already has the trial value from that same click.
            onPlusTrialStatusChange?.invoke(binding.ypayPlusView.trialStatus)
            onMainButtonClick?.invoke()
        }

        // Makes the button report Button as its class name, whatever its actual view class is.
        binding.ypayButton.setClassName(Button::class.java)
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        // Every event, null included, goes to DetectTouchUtils along with this view first. Its
        // result is ignored, so the value returned is always that of normal dispatch.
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
