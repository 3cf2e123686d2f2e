/*
 * Keeps a bottom-sheet view clear of the system bars and the keyboard by changing its layout
 * margins rather than passing adjusted insets down, and consumes the insets at this view.
 * onApplyWindowInsets sets all four margins when no keyboard animation is running, and it
 * publishes Visible or Hidden into the shared mutableState. While an animation runs, the callback
 * from installAnimationCallback toggles isSettled and updates the top and bottom margins on each
 * frame instead.
 */
package com.yandex.pay.inapps.base.presentation.activity.insets

import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import imestate.Hidden
import imestate.Visible
import kotlinx.coroutines.CoroutineScope

internal class BottomSheetInsetsController(
    override val window: Window,
    override val view: View,
    private val lifecycleScope: CoroutineScope,
) : InsetsController(window, view, lifecycleScope) {

    /**
     * Replaces the base callback. attach calls this after clearing any earlier callback, so this
     * is the one installed on view.
     */
    override fun installAnimationCallback() {
        val animationCallback = object : WindowInsetsAnimationCompat.Callback(
            WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP
        ) {
            override fun onStart(
                animation: WindowInsetsAnimationCompat,
                bounds: WindowInsetsAnimationCompat.BoundsCompat,
            ): WindowInsetsAnimationCompat.BoundsCompat {
                // Clearing isSettled makes onApplyWindowInsets leave the vertical margins alone
                // until onEnd sets it again.
                isSettled = false
                return super.onStart(animation, bounds)
            }

            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                super.onEnd(animation)
                isSettled = true
            }

            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: MutableList<WindowInsetsAnimationCompat>,
            ): WindowInsetsCompat {
                val newIme = insets.getInsets(WindowInsetsCompat.Type.ime())
                val imeHeight = newIme.bottom
                val newBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val navigationBarHeight = newBars.bottom

                // Only the part of the keyboard above the system bars becomes the bottom margin.
                bottomInset = imeHeight.coerceAtLeast(navigationBarHeight)
                // Example: a 900 px keyboard over 48 px bars gives max(900, 48) - 48 = 852. With
                // no keyboard, max(0, 48) - 48 gives 0, so a closed keyboard leaves no bottom
                // margin.
                bottomInset -= navigationBarHeight

                // The view's layoutParams must be MarginLayoutParams for this cast. Left and right
                // keep their current margins; only top and bottom follow the animation.
                val layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(leftMargin, topInset, rightMargin, bottomInset)
                }

                // Reassigning layoutParams requests a new layout, so the margin change shows on
                // this frame.
                view.layoutParams = layoutParams

                // The margins already hold the insets, so nothing further is passed on.
                return WindowInsetsCompat.CONSUMED
            }
        }

        ViewCompat.setWindowInsetsAnimationCallback(view, animationCallback)
    }

    /**
     * Runs on every inset change. Left, top and right come straight from the system bars. The
     * bottom uses the same keyboard-minus-bars arithmetic as onProgress.
     */
    override fun onApplyWindowInsets(view: View, rootWindowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val insets = rootWindowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        leftInset = insets.left
        topInset = insets.top
        rightInset = insets.right

        val newIme = rootWindowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime())
        val imeHeight = newIme.bottom
        val newBars = rootWindowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        val navigationBarHeight = newBars.bottom

        bottomInset = imeHeight.coerceAtLeast(navigationBarHeight)
        bottomInset -= navigationBarHeight

        // While an animation runs, the vertical margins are left to the animation callback.
        val layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            if (isSettled) {
                setMargins(leftInset, topInset, rightInset, bottomInset)
            } else {
                setMargins(leftInset, topMargin, rightInset, bottomMargin)
            }
        }

        view.layoutParams = layoutParams

        // Publishes whether the keyboard is shown. This override does not call the base
        // onApplyWindowInsets, which is the method that reads this state.
        mutableState.tryEmit(
            if (rootWindowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime())) {
                Visible
            } else {
                Hidden
            }
        )

        // Consuming here means descendants of view receive no insets, because the margins take
        // their place.
        return WindowInsetsCompat.CONSUMED
    }
}
