/*
 * Each helper installs a new accessibility delegate, replacing any earlier one, so calling
 * setClassName and then setAccessibilityInfo on one view keeps only the second.
 */
package app.ui.util

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

fun View.setClassName(clazz: Class<out View>) {
	ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
		override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
			// The default node info is filled in first, then the class name overrides it.
			super.onInitializeAccessibilityNodeInfo(host, info)
			info.setClassName(clazz.name)
		}
	})
}

fun View.setAccessibilityInfo(infoFun: (AccessibilityNodeInfoCompat) -> Unit) {
	ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
		override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
			super.onInitializeAccessibilityNodeInfo(host, info)
			infoFun(info)
		}
	})
}

fun View.setNotClickable(disabled: Boolean) {
	// The view is disabled with alpha only when disabled is true, yet it ends non-clickable either
	// way.
	setDisabledWithAlpha(disabled)
	// Set after setDisabledWithAlpha, so the view stays non-clickable whatever that call sets.
	isClickable = false
}
