package com.yandex.pay.inapps.core.widgets.layouts.coroutunes

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ScopedConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Created at construction and recreated on each detach, bound to the main dispatcher; SupervisorJob keeps one
     * failing child from cancelling its siblings.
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
        // The current scope instance is handed over on every attach.
        onScopeAttached(scope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleanup runs while the scope is still active, before its job is cancelled.
        onCleanup()
        // Cancels the job and replaces the field with a fresh scope for the next attach.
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
