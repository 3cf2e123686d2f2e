/*
 * A ConstraintLayout that shows a card entry form (number, expiry date and security code) and is
 * driven by one State snapshot at a time. setState is the main entry point. It locks or unlocks
 * every field, picks the collapsed or expanded constraint set and the plain or masked number
 * display from the focused element, and then pushes each field's text and validity into the child
 * inputs. Layout changes are made by applying one of two ConstraintSets cloned at construction,
 * followed by a bounds transition. The isCollapsed flag stops the same set from being applied
 * twice.
 */
package com.yandex.pay.inapps.base.presentation.views.cardbinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import inputmode.PanInputMode
import app.res.ResourceIds
import app.ui.binding.CardInputBinding
import app.ui.util.beginBoundsTransition
import app.ui.util.hide
import app.ui.util.setDisabledWithAlpha
import app.ui.util.show

internal class CardInputViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0,
    @StyleRes defRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyle, defRes) {

    /**
     * attachToRoot is true, so the inflated views become children of this view, and binding.root
     * is the target that both constraint sets are applied to.
     */
    private val binding = CardInputBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Both sets are cloned from layout resources once, up front, so switching between them later
     * only calls applyTo and inflates nothing.
     */
    private val collapsedConstraints = ConstraintSet().apply {
        clone(context, ResourceIds.collapsedLayout)
    }
    private val expandedConstraints = ConstraintSet().apply {
        clone(context, ResourceIds.expandedLayout)
    }

    /**
     * The platform's long animation time, read as an int of milliseconds and widened to Long for
     * the transition call.
     */
    private val animationDuration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()

    val cardNumberInput: CardNumberInput = binding.cardNumberInput
    private val expirationDateInput = binding.expirationDateInput
    private val cvvInput = binding.cvvInput

    /**
     * Typed public handles on the child inputs, while the backing vals stay private.
     */
    val cardExpirationDateInput: ExpirationDateInput
        get() = expirationDateInput
    val cardCvvInput: CvvInput
        get() = cvvInput

    /**
     * Starts true, so a first Regular state causes no collapse or animation, while a first Masked
     * state expands.
     */
    private var isCollapsed = true
    private var isPanelVisible = false

    init {
        // The panel starts hidden, and collapse() shows it again only when isPanelVisible is true.
        binding.panel.visibility = GONE
    }

    @Volatile
    private var state = State.initial()

    internal fun setSecurityCodeType(@StringRes typeRes: Int) {
        cvvInput.setSecurityCodeType(typeRes)
    }

    /**
     * A disabled state locks the fields and returns early, so focus, layout and text keep whatever
     * the previous state set. For example, isEnabled = false with a new cvv leaves the old cvv
     * shown.
     */
    fun setState(state: State) {
        this.state = state
        if (!state.isEnabled) {
            setLocked(true)
            return
        }
        setLocked(false)
        // The when is exhaustive over the sealed FocusedElement. Regular collapses and shows the
        // plain number field, while both Masked cases expand and show the masked one.
        when (state.focusedElement) {
            State.FocusedElement.Regular -> {
                collapse()
                cardNumberInput.focusPanInput()
                setPanInputMode(PanInputMode.REGULAR)
            }

            State.FocusedElement.Masked.ExpirationDate -> {
                expand()
                expirationDateInput.focusInput()
                setPanInputMode(PanInputMode.MASKED)
            }

            State.FocusedElement.Masked.Cvv -> {
                expand()
                cvvInput.focusInput()
                setPanInputMode(PanInputMode.MASKED)
            }
        }
        // Only cardNumberMasked is pushed to the number input. A null cardNetworkImage leaves the
        // previous icon in place, and a valid number goes through validatePan, which leaves the
        // label in the normal label color.
        cardNumberInput.apply {
            setTextFieldValueMasked(state.numberInputState.cardNumberMasked)
            moveCursorToEnd()
            state.numberInputState.cardNetworkImage?.let { setCardIcon(it) }
            if (!state.numberInputState.isValid) {
                setLabelErrorColor()
            } else {
                validatePan()
            }
        }

        // The expiry and security code fields follow the same pattern: their text is set through
        // setTextIfNew, then an error is cleared when the field is valid or validate() runs when
        // it is not.
        expirationDateInput.apply {
            setTextIfNew(state.dateInputState.date)
            if (state.dateInputState.isValid) {
                clearError()
            } else {
                validate()
            }
        }

        cvvInput.apply {
            setTextIfNew(state.cvvInputState.cvv)
            if (state.cvvInputState.isValid) {
                clearError()
            } else {
                validate()
            }
        }
    }

    /**
     * Dims and disables the outer layout and also locks each of the three child inputs, so none of
     * them stays editable on its own.
     */
    private fun setLocked(locked: Boolean) {
        binding.layout.setDisabledWithAlpha(locked)
        cardNumberInput.setLocked(locked)
        cvvInput.setLocked(locked)
        expirationDateInput.setLocked(locked)
    }

    /**
     * Does nothing when already expanded. Otherwise it hides the panel while expanded and starts
     * the transition after the constraint and visibility changes.
     */
    private fun expand() {
        if (!isCollapsed) return
        isCollapsed = false
        expandedConstraints.applyTo(binding.root)
        binding.panel.visibility = GONE
        binding.root.beginBoundsTransition(duration = animationDuration)
    }

    /**
     * Mirrors expand(), and is the only place in this class where the panel can become visible,
     * depending on isPanelVisible.
     */
    private fun collapse() {
        if (isCollapsed) return
        isCollapsed = true
        collapsedConstraints.applyTo(binding.root)
        binding.panel.visibility = if (isPanelVisible) VISIBLE else GONE
        binding.root.beginBoundsTransition(duration = animationDuration)
    }

    /**
     * Inside with(cardNumberInput), binding resolves to the number input's own public binding, so
     * input and maskedInput here are its plain and masked text fields.
     */
    private fun setPanInputMode(mode: PanInputMode) {
        with(cardNumberInput) {
            when (mode) {
                PanInputMode.REGULAR -> {
                    binding.input.show()
                    binding.maskedInput.hide()
                }

                PanInputMode.MASKED -> {
                    binding.input.hide()
                    binding.maskedInput.show()
                }
            }
        }
    }

    // Forwards touches to the SafeDK brand-safety tracker before normal dispatch.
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
     * An immutable snapshot of the whole form. Callers build a new copy for each change and hand
     * it to setState.
     */
    internal data class State(
        val focusedElement: FocusedElement,
        val numberInputState: NumberInputState,
        val dateInputState: DateInputState,
        val cvvInputState: CvvInputState,
        val isNfcAvailable: Boolean,
        val isEnabled: Boolean,
    ) {
        /**
         * Masked groups the expiry and security code cases, both of which use the expanded layout
         * and the masked number display.
         */
        sealed interface FocusedElement {
            object Regular : FocusedElement
            sealed interface Masked : FocusedElement {
                object ExpirationDate : Masked
                object Cvv : Masked
            }
        }

        /**
         * cardNetworkImage is an optional drawable resource id, and setState applies it only when
         * it is non-null.
         */
        data class NumberInputState(
            val cardNumber: String,
            val cardNumberMasked: String,
            val isValid: Boolean,
            @DrawableRes val cardNetworkImage: Int? = null,
        )

        data class DateInputState(
            val date: String,
            val isValid: Boolean,
            val completelyEntered: Boolean,
        )

        data class CvvInputState(
            val cvv: String,
            val isValid: Boolean,
        )

        companion object {
            /**
             * Regular focus, enabled, and empty text marked valid in every field, so the first
             * render flags no errors.
             */
            fun initial(): State = State(
                focusedElement = FocusedElement.Regular,
                numberInputState = NumberInputState(
                    cardNumber = "",
                    cardNumberMasked = "",
                    isValid = true
                ),
                dateInputState = DateInputState(
                    date = "",
                    isValid = true,
                    completelyEntered = false,
                ),
                cvvInputState = CvvInputState(
                    cvv = "",
                    isValid = true,
                ),
                isNfcAvailable = false,
                isEnabled = true,
            )
        }
    }
}
