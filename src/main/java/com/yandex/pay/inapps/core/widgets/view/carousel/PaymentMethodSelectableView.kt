/*
 * Renders a selectable payment-method card from three parts: a rounded base shape, an image layer
 * whose background comes from a CardBackground, and a two-ring selection border that fades in or
 * out. State arrives either through a single render call or from a Flow collected in the scope the
 * ScopedConstraintLayout parent supplies. The last flow is kept and collected again whenever a new
 * scope is attached. currentBackground and selected remember what was last drawn, so repeated
 * states skip redundant drawable swaps and fades. Cleanup and each new flow hide the border
 * without animation, so the next selected state fades it in again.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import app.support.getDrawableOrNull
import app.ui.util.findDominantColor
import app.ui.util.loadImage

import avatar.Styleable

import com.safedk.android.analytics.brandsafety.DetectTouchUtils

import com.yandex.pay.inapps.core.widgets.layouts.coroutunes.ScopedConstraintLayout

import colors.ColorRes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlinx.coroutines.flow.Flow

import dimens.DimenRes

import paycard.CardBackground

import ui.animation.fadeIn
import ui.animation.fadeOut

import databinding.PaymentMethodSelectableBinding

internal class PaymentMethodSelectableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScopedConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above the init block so the binding already exists when init renders; it is
     * inflated with this view as parent.
     */
    private val binding = PaymentMethodSelectableBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the last background passed to applyBackground; applyBackgroundValue compares against
     * it to skip reapplying an equal coloured background.
     */
    private var currentBackground: CardBackground? = null
    private var attributeBackground: CardBackground? = null
    /**
     * Holds the collection of the current flow and is cancelled when renderStates receives another
     * flow.
     */
    private var renderJob: Job? = null
    /**
     * Holds the flow last passed to renderStates, which onScopeAttached collects again.
     */
    private var statesSource: Flow<State>? = null
    /**
     * Tracks whether the border counts as shown; setSelectedState animates only when the requested
     * value differs.
     */
    private var selected: Boolean = false

    init {
        // The first render is unselected, and selected also starts false, so no fade runs on
        // creation.
        render(
            state = State(
                background = readBackgroundAttributes(attrs),
                selected = false,
            ),
        )
        binding.backgroundShape.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = context.resources.getDimensionPixelSize(DimenRes.cornerRadius).toFloat()
            setColor(context.getColor(ColorRes.backgroundShape))
        }
    }

    override fun onScopeAttached(coroutineScope: CoroutineScope) {
        super.onScopeAttached(coroutineScope)
        // Once a scope is attached, the stored flow is collected in it again; this also hides the
        // border and cancels any earlier job.
        statesSource?.let { renderStates(it) }
    }

    @SuppressLint("CustomViewStyleable")
    private fun readBackgroundAttributes(attrs: AttributeSet?): CardBackground {
        // The drawable is read before recycle, because a TypedArray must not be used after it is
        // returned.
        val attributes = context.obtainStyledAttributes(attrs, Styleable.styleableAttrs, 0, 0)
        val style = attributes.getDrawableOrNull(Styleable.backgroundAttr)
        attributes.recycle()
        return (
            if (style != null) {
                // The drawable read from the attributes is shown as the background.
                CardBackground.ColoredBackground.DrawableBackground(style)
            } else {
                CardBackground.NoBackground
            }
            ).also { custom ->
            attributeBackground = custom
            // The background is applied here and again by render in init. A drawable is then
            // skipped because currentBackground already equals it, while NoBackground rebuilds the
            // default drawable.
            applyBackground(custom)
        }
    }

    /**
     * A null background leaves the shown background as it is, and only the selection is updated.
     */
    data class State(
        val background: CardBackground?,
        val selected: Boolean,
    )

    fun render(state: State) {
        state.background?.let { background -> applyBackground(background) }
        setSelectedState(state.selected)
    }

    fun renderStates(states: Flow<State>) {
        // Resetting selected to false first means that an emitted state with selected true fades
        // the border in instead of being treated as unchanged.
        hideSelectionBorder()
        // Cancelling the previous collection keeps two flows from rendering into the same view.
        renderJob?.cancel()
        renderJob = scope.launch {
            states.collect(::render)
        }
        statesSource = states
    }

    private fun applyBackground(background: CardBackground) {
        when (background) {
            is CardBackground.ColoredBackground -> {
                applyBackgroundValue(background)
            }
            CardBackground.NoBackground -> {
                applyDefaultBackground()
            }
        }
        // The selection border drawable is rebuilt after every call, whether or not the background
        // changed.
        renderStrokeBackground()
        // This is updated only after applyBackgroundValue ran, so that comparison sees the
        // previously shown background.
        currentBackground = background
    }

    private fun renderStrokeBackground() {
        val strokeColor = context.getColor(ColorRes.selectionInnerStroke)
        // The border is two stroked, transparent-filled rounded rectangles with the same corner
        // radius; LayerDrawable paints the inner-stroke layer over the outer-stroke one.
        binding.ypayInappssBackgroundSelectionBorder.background = LayerDrawable(
            arrayOf(
                GradientDrawable().apply {
                    setStroke(
                        context.resources.getDimensionPixelSize(DimenRes.selectionOuterStrokeWidth),
                        context.getColor(ColorRes.selectionOuterStroke)
                    )
                    setColor(Color.TRANSPARENT)
                    cornerRadius = context.resources.getDimensionPixelSize(DimenRes.cornerRadius).toFloat()
                    shape = GradientDrawable.RECTANGLE
                },
                GradientDrawable().apply {
                    setStroke(context.resources.getDimensionPixelSize(DimenRes.selectionInnerStrokeWidth), strokeColor)
                    setColor(Color.TRANSPARENT)
                    cornerRadius = context.resources.getDimensionPixelSize(DimenRes.cornerRadius).toFloat()
                    shape = GradientDrawable.RECTANGLE
                },
            ),
        )
    }

    private fun applyBackgroundValue(background: CardBackground.ColoredBackground) {
        // Equality comes from CardBackground's equals, and an equal coloured background leaves the
        // image layer untouched.
        if (background != currentBackground) {
            when (background) {
                is CardBackground.ColoredBackground.DrawableBackground -> {
                    binding.backgroundImage.background = background.drawable
                }
                is CardBackground.ColoredBackground.PriorityColor -> {
                    // This runs asynchronously, so the image layer keeps its old background until
                    // the colour is found.
                    renderPriorityBackgroundColor(background)
                }
            }
        }
    }

    private fun applyDefaultBackground() {
        binding.backgroundImage.background = GradientDrawable().apply {
            setColor(context.getColor(ColorRes.defaultBackground))
            cornerRadius = context.resources.getDimensionPixelSize(DimenRes.cornerRadius).toFloat()
            shape = GradientDrawable.RECTANGLE
        }
    }

    // Tints the background with the image's dominant color at low alpha, or clears it when none is found.
    private fun renderPriorityBackgroundColor(background: CardBackground.ColoredBackground.PriorityColor) {
        scope.launch {
            val drawable = withContext(Dispatchers.Default) {
                // Loading the image and searching for its colour run on Dispatchers.Default, off
                // the caller's thread.
                val dominantColor = loadImage(context, background.urlColorSource)?.findDominantColor(180)
                dominantColor?.let { color ->
                    val rgba = Color.argb(60, Color.red(color), Color.green(color), Color.blue(color))
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = context.resources.getDimensionPixelSize(DimenRes.cornerRadius).toFloat()
                        setColor(rgba)
                    }
                }
            }
            // The drawable is assigned after withContext returns, back in the scope's own context
            // rather than on Dispatchers.Default.
            binding.backgroundImage.background = drawable
        }
    }

    private fun setSelectedState(newState: Boolean) {
        if (newState != selected) {
            if (newState) {
                // The fade takes 100 ms in either direction.
                binding.ypayInappssBackgroundSelectionBorder.fadeIn(100L)
            } else {
                binding.ypayInappssBackgroundSelectionBorder.fadeOut(100L)
            }
        }
        selected = newState
    }

    private fun hideSelectionBorder() {
        // The border is hidden at once without a fade, and selected is reset so the next true
        // state animates it in.
        binding.ypayInappssBackgroundSelectionBorder.visibility = View.GONE
        selected = false
    }

    override fun onCleanup() {
        super.onCleanup()
        // Cleanup leaves the border hidden, so it starts hidden the next time states are rendered.
        hideSelectionBorder()
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        // Each touch is first passed, with this view and a fixed package string, to
        // DetectTouchUtils.viewOnTouch. The caller still receives the result of normal dispatch.
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
