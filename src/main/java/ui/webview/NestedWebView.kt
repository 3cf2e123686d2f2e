/*
 * A WebView that joins vertical nested scrolling. On each drag it offers the distance to its
 * parent first, scrolls itself, and then passes on what is left. Window shifts caused by the
 * parent's scrolling are added to later touch coordinates so that drag deltas stay stable.
 * isAtTopEdge, which is set from touches and from overscroll, decides whether the parent may
 * intercept touches. An attached bottom sheet has upward drag blocked until the view detaches. A
 * coroutine scope lives from attach to detach.
 */
package ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.yandex.pay.inapps.feature.webview.impl.bottomsheet.WebViewBottomSheetBehavior
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.math.max

/**
 * [NestedWebView] is a drop-in replacement for native [WebView] class.
 *
 * It additionally implements [NestedScrollingChild] contract meaning that it can dispatch nested scrolls
 * to its `NestedScrollingParent`. This enables WebView to handle any touches inside it and delegate
 * all drag/fling process to its parent.
 *
 * It is especially useful for scrolling top-level bottom-sheets.
 */
internal class NestedWebView(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : WebView(context, attrs, defStyleAttr, defStyleRes), NestedScrollingChild {

    /**
     * scrollOffset is passed as the consumed array and scrollConsumed as the window-offset array,
     * so index 1 of scrollOffset holds what the parent took and index 1 of scrollConsumed holds
     * how far this view moved.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)

    /**
     * All NestedScrollingChild overrides delegate to this helper, which keeps the nested-scroll
     * state.
     */
    private val childHelper: NestedScrollingChildHelper = NestedScrollingChildHelper(this)

    /**
     * lastTouchY is the previous raw Y, corrected for window movement; totalOffset adds up that
     * movement over one gesture and is reset on ACTION_DOWN.
     */
    private var lastTouchY = 0
    private var totalOffset = 0

    /**
     * When false, the view asks its parent not to intercept the touch, which keeps the drag inside
     * the WebView.
     */
    private var isAtTopEdge = false

    private var scope: CoroutineScope? = null
    private var bottomSheet: WebViewBottomSheetBehavior<*>? = null

    init {
        // childHelper is declared above this block, so it already exists when the override writes
        // to it.
        isNestedScrollingEnabled = true
    }

    /**
     * The behavior is kept so that onDetachedFromWindow can restore dragging on it.
     */
    fun attachBottomSheet(bottomSheetBehavior: WebViewBottomSheetBehavior<*>) {
        bottomSheet = bottomSheetBehavior
        bottomSheetBehavior.setPreventUpwardDrag(true)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A new scope is created on each attach, on the Main dispatcher.
        scope = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Detaching cancels the scope and returns the sheet to freely draggable.
        scope?.cancel()
        bottomSheet?.setDraggable(true)
        bottomSheet?.setPreventUpwardDrag(false)
        scope = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var superResult = false
        // This copy is taken before the totalOffset shift; on MOVE it is the event that super
        // receives.
        val returnedXY = MotionEvent.obtain(event)

        val action = event.actionMasked

        if (action == MotionEvent.ACTION_DOWN) {
            totalOffset = 0
        }

        // Read before the shift below, so the deltas use raw coordinates.
        val eventY = event.y.toInt()

        event.offsetLocation(0f, totalOffset.toFloat())

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // isAtTopEdge still holds the value from the last gesture or from overScrollBy at
                // this point.
                if (!isAtTopEdge) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    isAtTopEdge = false
                }

                lastTouchY = eventY
                // Must run before the dispatch calls on MOVE, because the helper forwards only
                // while a nested scroll is active.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                superResult = super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // A positive value means the finger moved up. Example: lastTouchY 500 and eventY
                // 470 give 30.
                var deltaY = lastTouchY - eventY
                // Example: a downward drag with scrollY 5 counts as the top edge, so the parent is
                // left free to intercept and drag the sheet.
                isAtTopEdge = deltaY <= 0 && scrollY < 10

                if (!isAtTopEdge) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    isAtTopEdge = false
                }

                // Start NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                    // Removes what the parent took. Example: with deltaY 30 and 20 taken by the
                    // parent, 10 remains for the WebView.
                    deltaY -= scrollOffset[1]
                    returnedXY.offsetLocation(0f, scrollConsumed[1].toFloat())
                    totalOffset += scrollConsumed[1]
                }
                // Stop NestedPreScroll
                lastTouchY = eventY - scrollConsumed[1]
                // Only the lower bound at 0 is applied. Example: scrollY 4 and deltaY -10 give
                // newScrollY 0, dyConsumed -4 and dyUnconsumed -6, and that last value goes to the
                // parent.
                val oldY = scrollY
                val newScrollY = max(0, oldY + deltaY)
                val dyConsumed = newScrollY - oldY
                val dyUnconsumed = deltaY - dyConsumed

                // Start NestedScroll
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollConsumed)) {
                    // Taking out the window shift keeps the next delta from counting the parent's
                    // movement.
                    lastTouchY -= scrollConsumed[1]
                    returnedXY.offsetLocation(0f, scrollConsumed[1].toFloat())
                    totalOffset += scrollConsumed[1]
                }
                // Stop NestedScroll

                superResult = super.onTouchEvent(returnedXY)

                // The copy is recycled only after super has used it.
                returnedXY.recycle()
            }
            // A second finger going down or up ends the nested scroll, just as up and cancel do.
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                stopNestedScroll()
                isAtTopEdge = false
                superResult = super.onTouchEvent(event)
            }
        }

        return superResult
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Example: deltaY -50 at scrollY 0 sets the flag, while -30 clears it; any other
        // overscroll clears it as well.
        isAtTopEdge = scrollY == 0 && deltaY < -40 // downward overscroll starting at the top edge

        return super.overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            maxOverScrollY,
            isTouchEvent
        )
    }

    /**
     * The getter above reads this same helper flag.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }
}
