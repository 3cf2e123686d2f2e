/*
 * Fades a view in or out with its ViewPropertyAnimator and sets its visibility around the fade.
 * fadeIn and fadeOut are shorthands for animateAlpha, each with a 200 ms default duration.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal fun View.animateAlpha(
    show: Boolean,
    duration: Long,
    endVisibility: Int = if (show) View.VISIBLE else View.GONE
) {
    animate()
        .alpha(if (show) 1f else 0f)
        .setDuration(duration)
        .setListener(
            object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    if (show) {
                        // A fade-in restarts from fully transparent, and the view must be VISIBLE
                        // to be drawn. A GONE or INVISIBLE view therefore appears at alpha 0 and
                        // then fades up.
                        alpha = 0f
                        visibility = View.VISIBLE
                    }
                    super.onAnimationStart(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Applied only once the fade has finished. For fadeOut this is GONE by
                    // default, or INVISIBLE if the caller passes it to keep the view's layout
                    // space.
                    visibility = endVisibility
                }
            }
        )
}

internal fun View.fadeOut(duration: Long = 200, endVisibility: Int = View.GONE) {
    animateAlpha(false, duration, endVisibility)
}

fun View.fadeIn(duration: Long = 200) {
    animateAlpha(true, duration, View.VISIBLE)
}
