/*
 * Makes a window draw behind the system bars and rewrites the insets that reach one view, so that
 * their system-bar bottom edge covers the keyboard and the view's content can pad itself to match.
 * The controller must be registered as a lifecycle observer: onCreate turns off decor fitting and
 * then attaches the inset listener and the animation callback. Both paths share the inset fields,
 * isSettled and mutableState. The callback marks running keyboard animations and rewrites the
 * insets on each frame. onApplyWindowInsets recomputes the bottom inset from its previous value
 * and publishes Visible or Hidden.
 */
package com.yandex.pay.inapps.base.presentation.activity.insets

import android.view.View
import android.view.Window
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import imestate.Hidden
import imestate.Idle
import imestate.Visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class InsetsController(
    protected open val window: Window,
    protected open val view: View,
    private val lifecycleScope: CoroutineScope,
) : DefaultLifecycleObserver, OnApplyWindowInsetsListener {

    /**
     * Starts at Idle, then holds Visible or Hidden from the most recent onApplyWindowInsets.
     */
    protected val mutableState: MutableStateFlow<Any> = MutableStateFlow(Idle)

    /**
     * Read-only view that onApplyWindowInsets uses to check the state published by its previous
     * call.
     */
    private val state: StateFlow<Any> = mutableState

    /**
     * False only between a keyboard animation's onStart and onEnd.
     */
    protected var isSettled = true

    protected var leftInset: Int = 0

    /**
     * Carries over between calls, because onApplyWindowInsets compares its previous value with the
     * new keyboard and bar heights.
     */
    protected var bottomInset: Int = 0

    protected var rightInset: Int = 0

    protected var topInset: Int = 0

    private fun configureWindow() {
        // With decor fitting off, the window stops padding content for the system bars, so the
        // listener attached next receives the raw insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        attach()
    }

    /**
     * Runs only once this controller is added to a lifecycle; nothing else here calls attach.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        configureWindow()
    }

    protected open fun installAnimationCallback() {
        val animationCallback = object : WindowInsetsAnimationCompat.Callback(
            WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP
        ) {
            override fun onStart(
                animation: WindowInsetsAnimationCompat,
                bounds: WindowInsetsAnimationCompat.BoundsCompat,
            ): WindowInsetsAnimationCompat.BoundsCompat {
                // Marks an animation in progress until onEnd.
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
                val navigationHeight = newBars.bottom
                // Unlike the bottom-sheet variant, this keeps the full keyboard height: a 900 px
                // keyboard over 48 px bars gives 900, and no keyboard gives 48.
                bottomInset = imeHeight.coerceAtLeast(navigationHeight)

                // Only the systemBars type is replaced, so on each frame the view sees the
                // keyboard as part of the bottom system bar.
                return WindowInsetsCompat.Builder(insets)
                    .setInsets(
                        WindowInsetsCompat.Type.systemBars(),
                        Insets.of(
                            leftInset,
                            topInset,
                            rightInset,
                            bottomInset
                        )
                    )
                    .build()
            }
        }

        ViewCompat.setWindowInsetsAnimationCallback(view, animationCallback)
    }

    override fun onApplyWindowInsets(view: View, rootWindowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val insets = rootWindowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        leftInset = insets.left
        topInset = insets.top
        rightInset = insets.right

        val newIme = rootWindowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime())
        val imeHeight = newIme.bottom
        val newBars = rootWindowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        val navigationBarHeight = newBars.bottom

        // Compares the previous bottomInset with the new heights, and a match with either keeps it
        // unchanged. Starting from 0 with no keyboard, 0 == imeHeight, so it stays 0 until the
        // fallback below.
        val isKeyboardHidden = bottomInset == imeHeight || bottomInset == navigationBarHeight

        // state.value is read before this call emits, so it is the keyboard state from the
        // previous call. This is true when the stored inset equals the bar height, no animation
        // runs, and Visible was last published.
        val shouldTransit = bottomInset == navigationBarHeight && isSettled && state.value is Visible

        // Example: a stale 600 with an 800 px keyboard and 48 px bars matches neither height, so
        // bottomInset becomes 800.
        if (!isKeyboardHidden) bottomInset = imeHeight.coerceAtLeast(navigationBarHeight)

        // A missing or stale inset falls back to the keyboard height, or to the system bars without a keyboard.
        if (bottomInset == 0 || shouldTransit) {
            // Example: 48 px bars and no keyboard give 48. A 700 px keyboard gives 700 even when
            // the stored value was the bar height.
            bottomInset = if (imeHeight == 0) navigationBarHeight else imeHeight
        }

        mutableState.tryEmit(
            if (rootWindowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime())) {
                Visible
            } else {
                Hidden
            }
        )

        // Every other inset type is kept, and the computed system-bar values are swapped in for
        // the view's children.
        return WindowInsetsCompat.Builder(rootWindowInsetsCompat)
            .setInsets(
                WindowInsetsCompat.Type.systemBars(),
                Insets.of(
                    leftInset,
                    topInset,
                    rightInset,
                    bottomInset
                )
            )
            .build()
    }

    /**
     * Removes both hooks, so insets reaching view are no longer adjusted; attach restores them.
     */
    open fun detach() {
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        ViewCompat.setWindowInsetsAnimationCallback(view, null)
    }

    open fun attach() {
        // Clears any old callback before installAnimationCallback sets a new one, so repeated
        // attach calls leave one callback, which subclasses may override.
        ViewCompat.setOnApplyWindowInsetsListener(view, this)
        ViewCompat.setWindowInsetsAnimationCallback(view, null)
        installAnimationCallback()
    }

    protected companion object
}
