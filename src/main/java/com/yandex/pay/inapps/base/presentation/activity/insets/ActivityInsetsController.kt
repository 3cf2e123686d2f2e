package com.yandex.pay.inapps.base.presentation.activity.insets

import android.view.View
import android.view.Window
import jj.n0_2

/**
 * Keeps the base behaviour: adjusted insets are passed on in the returned insets, not applied as
 * margins.
 */
internal class ActivityInsetsController(
    override val window: Window,
    override val view: View,
    private val lifecycleScope: n0_2,
) : InsetsController(window, view, lifecycleScope)
