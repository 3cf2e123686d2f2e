/*
 * Adds a switch to the Material bottom-sheet behavior that stops upward finger moves from reaching
 * the sheet's own intercept logic. Other events still go to the base class.
 */
package com.yandex.pay.inapps.feature.webview.impl.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class WebViewBottomSheetBehavior<T : View> : BottomSheetBehavior<T> {

    private var preventUpwardDrag = false
    private var lastY = 0f

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setPreventUpwardDrag(value: Boolean) {
        preventUpwardDrag = value
    }

    // While enabled, upward moves are not handed to the sheet.
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: T, event: MotionEvent): Boolean {
        if (preventUpwardDrag) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> lastY = event.y
                MotionEvent.ACTION_MOVE -> {
                    val dy = lastY - event.y
                    // Screen y grows downward, so lastY 500 and event.y 480 give dy 20, an upward
                    // move, which returns false before the base class sees it.
                    if (dy > 0)  {
                        lastY = event.y
                        return false
                    }
                    // Both paths update lastY, so dy is the step since the previous event, not
                    // since the touch began.
                    lastY = event.y
                }
            }
        }
        return super.onInterceptTouchEvent(parent, child, event)
    }
}
