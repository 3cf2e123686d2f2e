/*
 * A split-payment panel made of a switch, an info control and a plans list, which passes user
 * actions to a host through setter-installed callbacks. Click listeners are attached once in init,
 * but they read the handler fields only when a click happens. Setters can therefore be called at
 * any time, and passing null silences them. Plan-change and increased-payment-hint handlers are
 * not stored here; they go straight to the plans list.
 */
package com.yandex.pay.inapps.feature.splitview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.annotation.AttrRes
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.yandex.pay.inapps.core.widgets.layouts.coroutunes.ScopedConstraintLayout
import kotlinx.coroutines.CoroutineScope
import app.ui.util.setDebouncedClickListener
import splitview.bindings.SplitPlansBinding
import split.BririRex

internal class SplitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : ScopedConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SplitPlansBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null value makes taps on the info control do nothing, because it is invoked with a safe
     * call.
     */
    private var splitInfoHandler: (() -> Unit)? = null
    /**
     * Holds the value the switch is about to report; while it is null, switch clicks are ignored.
     */
    private var enablingHandler: ((enabled: Boolean) -> Unit)? = null

    init {
        binding.planSwitch.setAnimationDuration(50L)
        // The switch's own checked state is not forwarded as it is; onEnablingClick works out the
        // value that is reported.
        binding.planSwitch.setOnClickListener {
            onEnablingClick()
        }
        // Taps reach splitInfoHandler through the debounced listener helper with an 800 ms window,
        // read at tap time.
        binding.ypaySplitInfo.setDebouncedClickListener(800L) {
            splitInfoHandler?.invoke()
        }
    }

    override fun onScopeAttached(coroutineScope: CoroutineScope) {
        // no coroutine work
    }

    private fun onEnablingClick() {
        // Reports the negation of isChecked as it stands when the listener runs. For example, if
        // isChecked is false then, the handler receives true. This view never sets isChecked
        // itself.
        val switchIsEnabled = !binding.planSwitch.isChecked
        enablingHandler?.invoke(switchIsEnabled)
    }

    fun setupSplitInfoHandler(splitInfoHandler: (() -> Unit)?) {
        this.splitInfoHandler = splitInfoHandler
    }

    fun setupEnablingHandler(enablingHandler: ((enabled: Boolean) -> Unit)?) {
        this.enablingHandler = enablingHandler
    }

    /**
     * Passed on to the plans list, which keeps the handler.
     */
    fun setupPlanChangingHandler(planChangingHandler: ((BririRex) -> Unit)?) {
        binding.plansList.setupPlanChangingHandler(planChangingHandler)
    }

    /**
     * Unlike the other setters, this one takes a non-null lambda, so the hint handler cannot be
     * cleared with null here.
     */
    fun setupPaymentIncreasedHintClickHandler(
        paymentIncreasedHintClickHandler: () -> Unit,
    ) {
        binding.plansList.setupPaymentIncreasedHintClickHandler(paymentIncreasedHintClickHandler)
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

    private companion object
}
