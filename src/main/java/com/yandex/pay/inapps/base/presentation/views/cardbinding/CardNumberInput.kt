/*
 * A vertical number entry block with a label, a hint, a plain editable input and a masked input.
 * The parent view decides which of the two inputs is visible. HintTextWatcher shows the hint only
 * while the plain input is empty, and the init block sets the same rule for the text present at
 * inflation. Locking and the card network icon are applied to both inputs alike. textFieldValue is
 * the private string bridge to the plain input that setCardNumberIfNew and validatePan go through.
 */
package com.yandex.pay.inapps.base.presentation.views.cardbinding

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import colors.ColorRes2
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import keyboard.SoftInputHelper
import app.ui.binding.CardNumberInputBinding
import app.ui.util.setDisabledWithAlpha
import app.ui.util.setNotClickable

internal class CardNumberInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0,
    @StyleRes defRes: Int = 0,
) : LinearLayout(context, attrs, defStyle, defRes) {

    /**
     * Public so that CardInputViewV2 can show or hide input and maskedInput directly.
     */
    val binding: CardNumberInputBinding = CardNumberInputBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        orientation = VERTICAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // The watcher reacts only to later edits, so the hint's starting visibility is set here
        // from the current text.
        binding.hint.visibility = if (binding.input.text.isEmpty()) VISIBLE else GONE
        binding.input.addTextChangedListener(HintTextWatcher(binding))
    }

    /**
     * With focus = false the call does nothing. Otherwise it takes focus and asks SoftInputHelper
     * to show the keyboard.
     */
    fun focusPanInput(focus: Boolean = true) {
        with(binding.input) {
            if (focus) {
                requestFocus()
                SoftInputHelper.showKeyboardWhenReady(this)
            }
        }
    }

    fun setLabelErrorColor() {
        binding.label.setTextColor(ResourcesCompat.getColor(resources, ColorRes2.errorColor, context.theme))
    }

    /**
     * Acts only on the plain input and skips the call when its text is null.
     */
    fun moveCursorToEnd() {
        with(binding.input) {
            text?.let { setSelection(it.length) }
        }
    }

    // Returns whether the number field is non-blank; the label ends up in the label color either way.
    fun validatePan(): Boolean {
        setLabelErrorColor()
        val validationResult = !textFieldValue.isBlank()
        binding.label.setTextColor(
            ResourcesCompat.getColor(resources, ColorRes2.labelColor, context.theme)
        )
        return validationResult
    }

    /**
     * The icon is set as the start drawable on both inputs, so it stays visible whichever input is
     * shown.
     */
    fun setCardIcon(@DrawableRes icon: Int) {
        with(binding.input) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                icon, 0, 0, 0
            )
        }
        with(binding.maskedInput) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                icon, 0, 0, 0
            )
        }
    }

    /**
     * Keeps only the digits of the masked field, so "12 34" gives "1234", and a null text gives an
     * empty string.
     */
    fun getTextFieldValueMasked(): String =
        binding.maskedInput.text?.filter { it.isDigit() }?.toString().orEmpty()

    /**
     * Spaces are stripped before comparing. For example, with "4111 1111" shown and text
     * "41111111", no setText happens, which avoids re-running the watchers and resetting the
     * cursor.
     */
    internal fun setCardNumberIfNew(text: String) {
        if (binding.input.text.toString().replace(" ", "") != text) {
            textFieldValue = text
        }
    }

    /**
     * Locking makes the label not clickable and dims and disables both inputs.
     */
    fun setLocked(locked: Boolean) {
        binding.label.setNotClickable(locked)
        binding.input.setDisabledWithAlpha(locked)
        binding.maskedInput.setDisabledWithAlpha(locked)
    }

    fun setTextFieldValueMasked(value: String) {
        binding.maskedInput.setText(value)
    }

    /**
     * Writing to it replaces the plain input's text, which triggers HintTextWatcher.
     */
    private var textFieldValue: String
        get() = binding.input.text.toString()
        set(value) = binding.input.setText(value)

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
     * Only afterTextChanged does anything, because the hint depends only on the final text.
     */
    internal class HintTextWatcher(
        private val binding: CardNumberInputBinding
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // Null or empty text shows the hint, and any character at all hides it.
            binding.hint.visibility = if (editable.isNullOrEmpty()) VISIBLE else GONE
        }
    }
}
