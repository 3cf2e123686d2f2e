package com.yandex.pay.inapps.core.widgets.layouts.coroutunes

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ScopedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
): View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Built at construction on the main dispatcher; this class has no cleanup hook, so
     * detach cancels the job and replaces the scope with a fresh one.
     */
    protected var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    protected open fun onScopeAttached(coroutineScope: CoroutineScope): Unit = Unit

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, event)
        return super.dispatchTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The current scope is passed on every attach.
        onScopeAttached(scope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The job is cancelled and the field is reassigned for the next attach.
        scope.coroutineContext.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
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
