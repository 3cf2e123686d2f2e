/*
 * A card entry group that inflates the card number, expiry date and security code inputs. It hands
 * those inputs straight to callers. Lock changes and security code type changes are passed on to
 * the inputs. Two ConstraintSet instances are built from resource ids at construction, and the
 * optional view starts hidden. Touch events go to DetectTouchUtils before normal dispatch.
 */
package com.yandex.pay.inapps.base.presentation.views.cardbinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.res.ResourceIds
import app.ui.binding.CardInputBinding
import app.ui.util.setDisabledWithAlpha
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

/**
 * The card input view group.
 */
internal class CardInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
) {
    private companion object

    /**
     * Inflated and attached during construction. The input properties below read from it, so they
     * are ready as soon as the view exists.
     */
    private val binding: CardInputBinding = CardInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each constraint set is prepared once per view instance, at construction, using the context
     * and its own resource id.
     */
    private val primaryConstraints: ConstraintSet = ConstraintSet().apply {
        n(context, ResourceIds.cardInputPrimary)
    }

    private val secondaryConstraints: ConstraintSet = ConstraintSet().apply {
        n(context, ResourceIds.cardInputSecondary)
    }

    private var initialized = true
    /**
     * Android's long animation time, in milliseconds, converted to Long.
     */
    private val animationDuration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()

    /** Card number input */
    val cardNumberInput: CardNumberInput = binding.ypayCardNumberInput
    /** Card expiry date input */
    val cardExpirationDateInput: ExpirationDateInput = binding.ypayCardExpirationDateInput
    /** Card security code input */
    val cardCvvInput: CvvInput = binding.ypayCardCvvInput

    init {
        // Hidden from the start. GONE also takes up no space in the constraint layout.
        binding.ypayCardOptionalView.visibility = View.GONE
    }

    /**
     * Apply locked state. No user actions available during locked state.
     *
     * @param locked if true, the input became locked.
     */
    fun setLocked(locked: Boolean) {
        // The whole layout is dimmed and disabled first, then each of the three inputs gets the
        // same flag. Calling this with false undoes an earlier lock.
        binding.ypayCardBindingLayout.setDisabledWithAlpha(locked)
        cardNumberInput.setLocked(locked)
        cardCvvInput.setLocked(locked)
        cardExpirationDateInput.setLocked(locked)
    }

    internal fun setSecurityCodeType(@StringRes type: Int) {
        // Only the security code input changes. The string resource id is passed along unchanged.
        cardCvvInput.setSecurityCodeType(type)
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        // Every event goes to DetectTouchUtils with this view first. Its result is ignored, and
        // the value from normal dispatch is returned.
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
