/*
 * Shows one payment row that switches between a loading shimmer and three kinds of content: a
 * card, an info item or a plus-points balance. Callers drive it only through setState with a State
 * value. Each content bind fades imageTwo, textTwo and textOne in and fades the shimmer out. It
 * then sets clickability, animates imageOne's alpha from that flag, and fills imageTwo, textOne
 * and textTwo. The init block applies vertical padding and enters Initial, so a new view shows the
 * shimmer until setState receives content.
 */
package com.yandex.pay.inapps.base.presentation.views.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.colors.ColorPalette
import app.ui.binding.ShimmerPlaceholderBinding
import app.ui.dimensions.DimenRes2
import app.ui.resources.DrawableRes2
import app.ui.util.enqueueImage
import app.ui.util.enqueueImageRes
import app.ui.util.getDimen
import app.ui.util.hide
import app.ui.util.loadImageWithPlaceholder
import app.ui.util.setGradientText
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import language.CoreStrings
import language.PluralRes
import ui.animation.animateAlpha
import ui.animation.fadeIn
import ui.animation.fadeOut

/**
 * A view that displays a payment method snippet.
 */
class PaymentSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated once with this view as the parent; every bind function changes these same child
     * views.
     */
    private val binding = ShimmerPlaceholderBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    init {
        // Only top and bottom get the padding dimension, and left and right are set to 0,
        // replacing any horizontal padding from attributes or style.
        val paddingTopAndBottom = getDimen(context, DimenRes2.PADDING).toInt()
        setPadding(0, paddingTopAndBottom, 0, paddingTopAndBottom)
        // Starting in Initial shows the shimmer and fades the content views out before any data
        // arrives.
        setState(State.Initial)
    }

    fun setState(state: State) {
        // The when covers the sealed State exhaustively, so adding a State subtype breaks
        // compilation until a branch is added here.
        when (state) {
            is State.Initial -> showInitial(binding)
            is State.Card -> bindCard(binding, state)
            is State.Info -> bindInfo(binding, state)
            is State.PlusPoints -> bindPlusPoints(binding, state)
        }
    }

    /**
     * Passes each touch event with this view to DetectTouchUtils.viewOnTouch, then returns
     * whatever the normal ConstraintLayout dispatch returns.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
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

    /**
     * Card, Info and PlusPoints each carry isClickable, which becomes both the view's clickability
     * and the target of imageOne's alpha animation.
     */
    sealed interface State {

        object Initial : State

        data class Card(
            val text: String,
            val bankLogoUrl: String?,
            val isClickable: Boolean,
            val cardAccessibilityDescription: String,
        ) : State

        data class Info(
            val label: String,
            val text: String,
            val icon: String,
            val isClickable: Boolean,
        ) : State

        /**
         * A plusPoints value equal to PLUS_POINTS_PLACEHOLDER (-1) selects the limit-reached text
         * instead of a plural count.
         */
        data class PlusPoints(
            val plusPoints: Int,
            val isClickable: Boolean,
        ) : State {
            companion object
        }
    }

    // region Bindings
    private fun bindCard(
        binding: ShimmerPlaceholderBinding,
        state: State.Card,
    ) = with(binding) {
        // Inside with(binding), isClickable resolves to this view, so the whole snippet becomes
        // clickable or not.
        isClickable = state.isClickable

        imageTwo.fadeIn()
        textTwo.fadeIn()
        textOne.fadeIn()
        // imageOne's alpha animates over 400 ms according to the clickable flag, the same as in
        // the other content binds.
        imageOne.animateAlpha(state.isClickable, 400L)
        // The shimmer ends INVISIBLE, so it keeps its layout space, unlike GONE.
        shimmer.fadeOut(endVisibility = View.INVISIBLE)

        // A null bank logo URL falls back to the default icon resource through bindIcon.
        imageTwo.bindIcon(state.bankLogoUrl)
        // The logo's description is cleared and the card description goes on textTwo, so
        // accessibility reads the card text rather than the image.
        imageTwo.contentDescription = null

        textOne.setText(CoreStrings.CARD_LABEL)
        textTwo.setText(state.text)
        textTwo.contentDescription = state.cardAccessibilityDescription
    }

    private fun bindInfo(
        binding: ShimmerPlaceholderBinding,
        state: State.Info,
    ) = with(binding) {
        isClickable = state.isClickable

        imageTwo.fadeIn()
        textTwo.fadeIn()
        textOne.fadeIn()
        imageOne.animateAlpha(state.isClickable, 400L)
        shimmer.fadeOut(endVisibility = View.INVISIBLE)

        imageTwo.enqueueImage(state.icon)
        // The label is formatted into the info accessibility string, which then describes the
        // icon.
        imageTwo.contentDescription = context.getString(CoreStrings.INFO_ACCESSIBILITY_LABEL, state.label)

        textOne.setText(state.label)
        textTwo.setText(state.text)
    }

    private fun showInitial(binding: ShimmerPlaceholderBinding) = with(binding) {
        // textOne is hidden at once through hide(), while the other views fade, so the label
        // disappears immediately on returning to Initial.
        textOne.hide()
        shimmer.fadeIn()
        imageTwo.fadeOut()
        textTwo.fadeOut()
        imageOne.fadeOut()
    }

    private fun bindPlusPoints(
        binding: ShimmerPlaceholderBinding,
        state: State.PlusPoints,
    ) = with(binding) {
        isClickable = state.isClickable

        imageTwo.fadeIn()
        textTwo.fadeIn()
        textOne.fadeIn()
        shimmer.fadeOut(endVisibility = View.INVISIBLE)

        imageOne.animateAlpha(state.isClickable, 400L)

        imageTwo.enqueueImageRes(DrawableRes2.PLUS_ICON)
        textOne.setText(CoreStrings.PLUS_POINTS_LABEL)
        textTwo.setPlusPointsText(state)
        textTwo.contentDescription = null
    }
    // endregion

    // region Bind content
    private fun TextView.setPlusPointsText(state: State.PlusPoints) {
        // Example: plusPoints -1 shows the limit-reached string, while 5 is passed as both the
        // plural quantity and the format argument, giving the plural text for 5.
        if (state.plusPoints == PLUS_POINTS_PLACEHOLDER) {
            setGradientText(
                text = context.getString(CoreStrings.PLUS_POINTS_LIMIT_REACHED),
                colors = ColorPalette.instance.primaryColors,
            )
        } else {
            setGradientText(
                text = resources.getQuantityString(PluralRes.PLUS_POINTS, state.plusPoints, state.plusPoints),
                colors = ColorPalette.instance.primaryColors,
            )
        }
    }
    // endregion

    private fun ImageView.bindIcon(url: String?) {
        if (url != null) {
            loadImageWithPlaceholder(url, DrawableRes2.DEFAULT_ICON)
        } else {
            enqueueImageRes(DrawableRes2.DEFAULT_ICON)
        }
    }

    private companion object {

        // Plus points value meaning that the points limit has been reached.
        private const val PLUS_POINTS_PLACEHOLDER = -1
    }
}
