/*
 * Uses the InsetsController behaviour unchanged for an activity's window and view, adding no
 * overrides of its own.
 */
package com.yandex.pay.inapps.base.presentation.activity.insets

import android.view.View
import android.view.Window
import kotlinx.coroutines.CoroutineScope

internal class ActivityInsetsController(
    override val window: Window,
    override val view: View,
    private val lifecycleScope: CoroutineScope,
) : InsetsController(window, view, lifecycleScope)
