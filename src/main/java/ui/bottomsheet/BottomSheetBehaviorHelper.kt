/*
 * Finds the WebViewBottomSheetBehavior that governs a view by walking up from it through its
 * parents.
 */
package ui.bottomsheet

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.yandex.pay.inapps.feature.webview.impl.bottomsheet.WebViewBottomSheetBehavior

object BottomSheetBehaviorHelper {
    /**
     * The web-view sheet behavior of [view] or of its nearest ancestor that has one in its
     * CoordinatorLayout params; null outside such a sheet.
     */
    fun findBehavior(view: View): WebViewBottomSheetBehavior<*>? {
        var current: View? = view
        while (current != null) {
            // Params of any other layout cast to null, so that view is skipped.
            val behavior = (current.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            if (behavior is WebViewBottomSheetBehavior<*>) return behavior
            // Stops at the root, whose parent is not a View.
            current = current.parent as? View
        }
        return null
    }
}
