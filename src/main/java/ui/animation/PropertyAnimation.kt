/*
 * Runs a one-off ValueAnimator that drives an AnimatedProperty on this view. It skips the
 * animation when the view already holds the end value, unless force is set.
 */
package ui.animation

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd

@Suppress("LongParameterList")
internal fun <T : AnimatedProperty<*>> View.animateProperty(
    property: T,
    startDelay: Long = 0,
    duration: Long = 400,
    force: Boolean = false,
    interpolator: TimeInterpolator = LinearInterpolator(),
    onFinish: () -> Unit = {}
) {
    // Example: ScaleXProperty(0f, 1f) on a view whose scaleX is already 1f returns here, so no
    // animator starts and onFinish is not called.
    if (!force && !property.isChanged(view = this)) {
        return
    }

    ValueAnimator()
        .apply {
            this.interpolator = interpolator
            setValues(property.createValuesHolder())
            this.startDelay = startDelay
            this.duration = duration
            addUpdateListener(property.createUpdateListener(view = this@animateProperty))
            doOnEnd { onFinish() }
            doOnCancel { onFinish() }
        }
        .start()
}
