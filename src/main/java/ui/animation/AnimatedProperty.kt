/*
 * Describes one animatable Float property of a View as a start/end pair and supplies what a
 * ValueAnimator needs. It gives a check of whether the view already sits at the end value, a
 * values holder spanning start to end, and a listener that writes each animated frame back onto
 * the view. The sealed subclasses differ only in which View property they read and write: alpha,
 * scaleX, scaleY or translationY. animateProperty calls isChanged first, then builds the animator
 * from the holder and the listener.
 */
package ui.animation

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

internal sealed class AnimatedProperty<TYPE>(
    private val values: List<TYPE>
) {
    /**
     * Compares only against the end value. A view already at the end returns false, so the caller
     * skips the animation even when start differs from the current value.
     */
    abstract fun isChanged(view: View): Boolean

    abstract fun createValuesHolder(): PropertyValuesHolder

    abstract fun createUpdateListener(view: View): ValueAnimator.AnimatorUpdateListener

    internal class AlphaProperty(
        private val start: Float,
        private val end: Float
    ) : AnimatedProperty<Float>(values = listOf(start, end)) {

        /**
         * Kept as a float array so it can be spread into the vararg ofFloat call, which makes the
         * animator interpolate from start to end.
         */
        private val animationValues = floatArrayOf(start, end)

        override fun isChanged(view: View): Boolean = view.alpha != end

        override fun createValuesHolder(): PropertyValuesHolder =
            PropertyValuesHolder.ofFloat("", *animationValues)

        override fun createUpdateListener(view: View): ValueAnimator.AnimatorUpdateListener =
            ValueAnimator.AnimatorUpdateListener {
                // animatedValue is a boxed Float because the holder was built with ofFloat, so
                // this cast matches the holder's type.
                view.alpha = it.animatedValue as Float
            }
    }

    internal class ScaleYProperty(
        private val start: Float,
        private val end: Float
    ) : AnimatedProperty<Float>(values = listOf(start, end)) {

        private val animationValues = floatArrayOf(start, end)

        override fun isChanged(view: View): Boolean = view.scaleY != end

        override fun createValuesHolder(): PropertyValuesHolder =
            PropertyValuesHolder.ofFloat("", *animationValues)

        override fun createUpdateListener(view: View): ValueAnimator.AnimatorUpdateListener =
            ValueAnimator.AnimatorUpdateListener {
                view.scaleY = it.animatedValue as Float
            }
    }

    internal class ScaleXProperty(
        private val start: Float,
        private val end: Float
    ) : AnimatedProperty<Float>(values = listOf(start, end)) {

        private val animationValues = floatArrayOf(start, end)

        override fun isChanged(view: View): Boolean = view.scaleX != end

        override fun createValuesHolder(): PropertyValuesHolder =
            PropertyValuesHolder.ofFloat("", *animationValues)

        override fun createUpdateListener(view: View): ValueAnimator.AnimatorUpdateListener =
            ValueAnimator.AnimatorUpdateListener {
                view.scaleX = it.animatedValue as Float
            }
    }

    internal class TranslationYProperty(
        private val start: Float,
        private val end: Float
    ) : AnimatedProperty<Float>(values = listOf(start, end)) {

        private val animationValues = floatArrayOf(start, end)

        override fun isChanged(view: View): Boolean = view.translationY != end

        override fun createValuesHolder(): PropertyValuesHolder =
            PropertyValuesHolder.ofFloat("", *animationValues)

        override fun createUpdateListener(view: View): ValueAnimator.AnimatorUpdateListener =
            ValueAnimator.AnimatorUpdateListener {
                view.translationY = it.animatedValue as Float
            }
    }
}
