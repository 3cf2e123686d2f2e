/*
 * Animates a bottom-sheet container between heights while running inflated hide animators on the
 * outgoing view and show animators on the incoming view, as one Android Transition. Sheet and
 * toolbar sizes are read once at construction from the resolved host, so they reflect the sheet as
 * it was then. The framework calls captureStartValues and captureEndValues, then createAnimator,
 * which joins the height animator and the loaded animators into one set and runs the onEnd
 * callback when that set finishes.
 */
package app.heightanim

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.AnimatorRes
import androidx.core.view.updateLayoutParams
import app.dimens.DimenRes2
import app.navigation.bottomsheet.BottomSheetHost
import app.resources.AnimatorRes2
import kotlin.math.min

class HeightTransition(
    @AnimatorRes private val showAnimatorRes: Int = AnimatorRes2.show,
    @AnimatorRes private val hideAnimatorRes: Int = AnimatorRes2.hide,
    bottomSheetContainerHolderResolver: () -> BottomSheetHost
) : Transition() {

    private val toolbarHeight = with(bottomSheetContainerHolderResolver()) {
        resources2.getDimensionPixelSize(DimenRes2.toolbarHeight)
    }
    /**
     * Upper bound for the container animation, taken from the sheet view's height when this object
     * is built.
     */
    private val maxHeight = with(bottomSheetContainerHolderResolver()) { sheetView.height }
    /**
     * Sheet height minus the toolbar, used as the AT_MOST bound when measuring end views; for
     * example, a 900 px sheet with a 56 px toolbar gives 844.
     */
    private val collapsedHeight =
        with(bottomSheetContainerHolderResolver()) { sheetView.height } - toolbarHeight
    private val containerView = with(bottomSheetContainerHolderResolver()) {
        containerView
    }

    private var onEnd: () -> Unit = {}

    private fun getDisplaySize(view: View): Point {
        val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        @Suppress("DEPRECATION") wm.defaultDisplay.getSize(size)
        return size
    }

    /**
     * Measures at exactly the display width and at most the given height, so the result never
     * exceeds that height.
     */
    private fun measureHeight(view: View, height: Int): Int {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(getDisplaySize(view).x, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        )
        return view.measuredHeight
    }

    /**
     * Records the container's current height, switches it to WRAP_CONTENT to measure its natural
     * height within maxHeight, then restores the recorded height so the container keeps its size
     * until the animator takes over.
     */
    private fun createHeightAnimator(endHeight: Int): ValueAnimator {
        val startHeight = containerView.height
        containerView.updateLayoutParams {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val newEndHeight = measureHeight(containerView, maxHeight)
        containerView.updateLayoutParams {
            height = startHeight
        }

        // Runs from the passed value to the measured height and writes each frame into the layout
        // params; for example, 356 to 620 grows the container.
        val animator = ValueAnimator.ofInt(endHeight, newEndHeight).apply {
            addUpdateListener {
                containerView.updateLayoutParams {
                    height = it.animatedValue as Int
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Going back to WRAP_CONTENT lets the container follow later content changes
                // instead of staying at the last animated value.
                override fun onAnimationEnd(animation: Animator) {
                    containerView.updateLayoutParams {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        return animator
    }

    /**
     * The resource must have an AnimatorSet at its root, or the cast throws; its children are
     * retargeted at the given view.
     */
    private fun loadShowAnimators(target: View): List<Animator> {
        return (AnimatorInflater.loadAnimator(target.context, showAnimatorRes) as AnimatorSet)
            .childAnimations.also { animators ->
                animators.forEach { it.setTarget(target) }
            }
    }

    private fun loadHideAnimators(target: View): List<Animator> {
        return (AnimatorInflater.loadAnimator(target.context, hideAnimatorRes) as AnimatorSet)
            .childAnimations.also { animators ->
                animators.forEach { it.setTarget(target) }
            }
    }

    /**
     * End height is the view's measured height bounded by collapsedHeight; the "end" tag marks
     * which capture filled the map.
     */
    override fun captureEndValues(transitionValues: TransitionValues) {
        transitionValues.values[HEIGHT_PROPERTY_NAME] = measureHeight(
            transitionValues.view,
            collapsedHeight
        )
        transitionValues.values[VIEW_TYPE_PROPERTY_NAME] = "end"
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        transitionValues.values[HEIGHT_PROPERTY_NAME] = transitionValues.view.height
        transitionValues.values[VIEW_TYPE_PROPERTY_NAME] = "start"
    }

    override fun createAnimator(
        sceneRoot: ViewGroup?,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // Without both captures, as when a view only appears or only disappears, no animator is
        // made for it.
        if (startValues == null || endValues == null) return null

        // Adds the toolbar back to the captured start height and clamps the sum to maxHeight; with
        // maxHeight 800, 300 + 56 stays 356, while 780 + 56 becomes 800.
        val heightAnim = min(
            (startValues.values[HEIGHT_PROPERTY_NAME] as Int) + toolbarHeight,
            maxHeight
        ).let { endHeight ->
            createHeightAnimator(endHeight)
        }
        val animators = mutableListOf<Animator>().apply {

            add(heightAnim)

            addAll(loadHideAnimators(startValues.view))
            addAll(loadShowAnimators(endValues.view))
        }.toList()

        return AnimatorSet().apply {
            // Setting the duration on the set gives every child 400 ms, overriding the durations
            // in the animator resources.
            duration = 400L
            playTogether(animators)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    onEnd.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    override fun getTransitionProperties(): Array<String> = TRANSITION_PROPERTIES

    fun getOnEnd(): () -> Unit = onEnd

    companion object {
        private const val HEIGHT_PROPERTY_NAME = "heightTransition:height"
        private const val VIEW_TYPE_PROPERTY_NAME = "heightTransition:viewType"

        private val TRANSITION_PROPERTIES = arrayOf(
            HEIGHT_PROPERTY_NAME,
            VIEW_TYPE_PROPERTY_NAME
        )
    }
}
