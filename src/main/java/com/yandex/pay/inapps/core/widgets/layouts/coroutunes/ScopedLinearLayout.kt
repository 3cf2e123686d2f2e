/*
 * Gives subclasses a main-thread coroutine scope that exists only while attached: each attach
 * builds a fresh scope and passes it to the required onScopeAttached, and each detach cancels it,
 * clears the field and then calls onCleanup.
 */
package com.yandex.pay.inapps.core.widgets.layouts.coroutunes

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ScopedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Null before the first attach and after each detach, so subclasses have to handle the null
     * case.
     */
    protected var scope: CoroutineScope? = null

    protected abstract fun onScopeAttached(coroutineScope: CoroutineScope) : Unit

    protected open fun onCleanup(): Unit = Unit

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, event)
        return super.dispatchTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new SupervisorJob on each attach means no coroutine carries over from an earlier
        // attach, and one failing child does not cancel its siblings.
        val newScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        this.scope = newScope
        onScopeAttached(newScope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope?.cancel()
        scope = null
        // By this point the scope is already cancelled and the field is null.
        onCleanup()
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
