/*
 * Gives subclasses a main-thread coroutine scope tied to window attachment: each attach hands the
 * scope to onScopeAttached, and each detach runs onCleanup and then cancels the scope. The field
 * stays cancelled while detached and is only replaced at the next attach, so the first attach
 * reuses the scope built at construction.
 */
package com.yandex.pay.inapps.core.widgets.layouts.coroutunes

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

abstract class ScopedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Work launched into this scope while the view is detached is cancelled at once, since the
     * scope is not renewed until the next attach.
     */
    protected var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    protected open fun onCleanup(): Unit = Unit

    protected open fun onScopeAttached(coroutineScope: CoroutineScope): Unit = Unit

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, event)
        return super.dispatchTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A scope cancelled by an earlier detach is replaced before it is passed on.
        if (!scope.isActive) scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        onScopeAttached(scope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // onCleanup runs before cancellation, so it can still use the active scope.
        onCleanup()
        scope.coroutineContext.cancel()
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
