/*
 * Lets the user enter a card security code, built as a vertical LinearLayout that inflates a
 * label, a text field and a hint into itself. The init block sets the hint's starting visibility
 * and attaches a CvvInputHintWatcher that keeps it in step with later edits. validate resets the
 * error state, checks that the text is not blank, and on failure colours the label and sends a
 * message through onError. setLocked and setTextIfNew let a caller freeze the field or push a
 * value in without redundant updates.
 */
package com.yandex.pay.inapps.base.presentation.views.cardbinding

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import app.ui.binding.TextInputBinding
import keyboard.SoftInputHelper
import language.CoreStrings
import theme.ColorRes2
import app.ui.util.setDisabledWithAlpha
import app.ui.util.setNotClickable

/**
 * CVV input field: a label, a text field and a hint that is shown while the field is empty.
 */
internal class CvvInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Receives the current error text, or null when the error is cleared; both clearError and
     * validate call it, and leaving it unset just skips notification.
     */
    var onError: ((String?) -> Unit)? = null

    /**
     * Has no backing field, so validate always sees what is shown in the text field right now.
     */
    private var textFieldValue: String
        get() = binding.ypayCvnInputText.text.toString()
        set(value) {
            binding.ypayCvnInputText.setText(value)
        }

    /**
     * Declared before the init block so it is already inflated, with this view as the parent, when
     * init reads it.
     */
    val binding = TextInputBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // The watcher only reacts to later edits, so the hint must be set here for any text
        // already present.
        binding.ypayCvnInputTextHint.isVisible = binding.ypayCvnInputText.text.isEmpty()
        binding.ypayCvnInputText.addTextChangedListener(CvvInputHintWatcher(binding))
    }

    fun focusInput() {
        binding.ypayCvnInputText.apply {
            requestFocus()
            // Focus is requested first so the keyboard is shown for this field once it is ready.
            SoftInputHelper.showKeyboardWhenReady(this)
        }
    }

    /**
     * Restores the primary label colour and reports null, so listeners drop any message shown
     * earlier.
     */
    fun clearError() {
        binding.ypayCvnInputLabel.setTextColor(
            ResourcesCompat.getColor(resources, ColorRes2.ya_pay_text_primary, context.theme)
        )
        onError?.invoke(null)
    }

    fun validate(): Boolean {
        // Clearing first means a field that failed earlier and now passes no longer shows the
        // error colour or message.
        clearError()
        // Whitespace-only input such as "   " counts as blank, so it fails like an empty field.
        val isValid = textFieldValue.isNotBlank()

        if (!isValid) {
            binding.ypayCvnInputLabel.setTextColor(
                ResourcesCompat.getColor(resources, ColorRes2.ya_pay_error, context.theme)
            )
            onError?.invoke(resources.getString(CoreStrings.ya_pay_validation_error_common_empty))
        }

        return isValid
    }

    /**
     * Locking makes the label non-clickable and disables the text field with reduced alpha;
     * passing false undoes both.
     */
    fun setLocked(isLocked: Boolean) {
        with(binding) {
            ypayCvnInputLabel.apply {
                setNotClickable(isLocked)
            }

            ypayCvnInputText.apply {
                setDisabledWithAlpha(isLocked)
            }
        }
    }

    fun setSecurityCodeType(@StringRes resId: Int) {
        binding.ypayCvnInputLabel.text = resources.getString(resId)
    }

    /**
     * Skips identical text so pushing the current value back does not fire the text watchers
     * again.
     */
    internal fun setTextIfNew(text: String) {
        if (binding.ypayCvnInputText.text.toString() != text) {
            binding.ypayCvnInputText.setText(text)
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
