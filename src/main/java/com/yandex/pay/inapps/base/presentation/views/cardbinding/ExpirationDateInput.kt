/*
 * Lets the user enter a card expiration date as a vertical LinearLayout that inflates a label, a
 * text field and a hint into itself. The init block sets the hint's starting visibility and
 * attaches an ExpirationDateInputHintWatcher for later edits. validate resets the label colour,
 * checks that the text is not blank, and turns the label the error colour on failure. Unlike
 * CvvInput, this view has no error callback, so a caller learns the result only from the value
 * validate returns.
 */
package com.yandex.pay.inapps.base.presentation.views.cardbinding

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import app.ui.binding.TextInputFormBinding
import keyboard.SoftInputHelper
import theme.ColorRes2
import app.ui.util.setDisabledWithAlpha
import app.ui.util.setNotClickable

/**
 * Expiration date input field: a label, a text field and a hint that is shown while the field is empty.
 */
internal class ExpirationDateInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Null text reads as an empty string, so it fails validation rather than throwing.
     */
    private var textFieldValue: String
        get() = binding.ypayExpirationDateInputText.text?.toString() ?: ""
        set(value) {
            binding.ypayExpirationDateInputText.setText(value)
        }

    /**
     * Declared before the init block so it is already inflated, with this view as the parent, when
     * init reads it.
     */
    val binding = TextInputFormBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // Set here because the watcher only reacts to later edits.
        binding.ypayExpirationDateInputTextHint.isVisible =
            binding.ypayExpirationDateInputText.text.isEmpty()
        binding.ypayExpirationDateInputText.addTextChangedListener(ExpirationDateInputHintWatcher(binding))
    }

    fun focusInput() {
        binding.ypayExpirationDateInputText.apply {
            requestFocus()
            // The keyboard is requested after focus so it opens for this field.
            SoftInputHelper.showKeyboardWhenReady(this)
        }
    }

    /**
     * Resets only the label colour, since this view has no error callback to notify.
     */
    fun clearError() {
        binding.ypayExpirationDateInputLabel.setTextColor(
            ResourcesCompat.getColor(resources, ColorRes2.ya_pay_text_primary, context.theme)
        )
    }

    fun validate(): Boolean {
        // Clearing first drops an error colour left by an earlier failed check.
        clearError()
        // Whitespace-only input is treated as blank and fails.
        val isValid = textFieldValue.isNotBlank()

        if (!isValid) {
            binding.ypayExpirationDateInputLabel.setTextColor(
                ResourcesCompat.getColor(resources, ColorRes2.ya_pay_error, context.theme)
            )
        }

        return isValid
    }

    /**
     * true makes the label non-clickable and disables the text field with reduced alpha; false
     * reverses both.
     */
    fun setLocked(isLocked: Boolean) {
        with(binding) {
            ypayExpirationDateInputLabel.apply {
                setNotClickable(isLocked)
            }

            ypayExpirationDateInputText.apply {
                setDisabledWithAlpha(isLocked)
            }
        }
    }

    /**
     * Identical text is skipped so the text watchers do not fire for a value that is already
     * shown.
     */
    internal fun setTextIfNew(text: String) {
        if (binding.ypayExpirationDateInputText.text.toString() != text) {
            binding.ypayExpirationDateInputText.setText(text)
        }
    }

    // Reports touches to the SafeDK brand-safety tracker.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("com.yandex.mobile.ads", this, event)
        return super.dispatchTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
