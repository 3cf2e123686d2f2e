/*
 * Renders one plan row in a split list. It inflates a details layout, sends row clicks to the
 * plan-select callback and feeds the plan and split view state into the progress view. bind
 * applies a state at once, while createAnimator binds first and renders the same state again when
 * the animation ends. Each touch is reported to a tracking utility before normal dispatch.
 */
package splitview

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import app.splitview.AnimatedListItemView
import app.splitview.ItemAnimationType
import app.splitview.withEndAction
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import splitview.bindings.SplitDetailsBinding
import split.BririRex
import split.SplitViewState

@SuppressLint("ViewConstructor")
class BririRexView(
    context: Context,
    private val onPaymentIncreasedHintClick: () -> Unit,
    private val onPlanSelect: ((BririRex) -> Unit),
) : AnimatedListItemView<BririRexItemState>(context) {

    private val binding = SplitDetailsBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Set once at construction, because the hint callback does not depend on any bound state.
        binding.progressView.onPaymentIncreasedHintClick = onPaymentIncreasedHintClick
    }

    private fun bindState(state: BririRexItemState) {
        with(binding) {
            root.setOnClickListener { onPlanSelect(state.plan) }
            progressView.bind(state.plan, state.splitViewState)
        }
    }

    private fun renderState(
        state: BririRexItemState,
        splitViewState: SplitViewState,
    ) {
        binding.progressView.bind(state.plan, splitViewState)
    }

    override fun bind(state: BririRexItemState) {
        bindState(state)
        renderState(state, state.splitViewState)
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        // The report comes first, but only the normal dispatch decides the return value.
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!DEFAULT) return setMeasuredDimension(0, 0)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun createAnimator(
        state: BririRexItemState,
        action: ItemAnimationType,
    ): Animator {
        // The listener and progress view get the new state before the animator is built, and the
        // end action binds it again so the row settles on that state.
        bindState(state)
        return createAnimator(state, state.splitViewState, action)
            .withEndAction { renderState(state, state.splitViewState) }
    }

    private fun createAnimator(
        state: BririRexItemState,
        splitViewState: SplitViewState,
        action: ItemAnimationType,
    ): Animator {
        val animators = ArrayList<Animator>()
        return AnimatorSet().apply {
            playTogether(animators)
        }
    }

    private companion object {
        private const val DEFAULT = true
    }
}
