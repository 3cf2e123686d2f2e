package app.ui.util

import android.view.View

abstract class DebouncedClickListener(
	private val debounceMillis: Long
) : View.OnClickListener {

	private var lastClickTime: Long? = null

	// Clicks within debounceMillis of the last accepted click are ignored
	override fun onClick(v: View?) {
		val currentTime = System.currentTimeMillis()
		// The first click always passes. A click exactly debounceMillis later is ignored. A
		// backwards clock jump blocks clicks until the gap is positive again.
		if (lastClickTime == null || currentTime - (lastClickTime ?: 0L) > debounceMillis) {
			lastClickTime = currentTime
			onDebouncedClick(v)
		}
	}

	abstract fun onDebouncedClick(v: View?)
}
