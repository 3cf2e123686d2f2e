/*
 * Builds a labelled contact input field that animates between an empty and a filled layout. During
 * init, attributes set the input type (plain text, phone with a formatting mask, or email) and the
 * hint. Each edit is reported through fieldHandler. The view's look changes only through setState,
 * which stores an EditTextState, swaps constraint sets, toggles the clear button and shows or
 * hides the error line. Focus changes re-apply the stored state, so typed text becomes part of
 * that state only when a caller passes it back through setState.
 */
package com.yandex.pay.inapps.base.presentation.views.contact

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.TextViewCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import databinding.ContactEditTextBinding
import app.res.ResourceIds
import ui.language.createPhoneMask
import resources.StyleableRes
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import styles.HintAppearance
import app.ui.util.hide
import app.ui.util.setAccessibilityInfo
import app.ui.util.show

class ContactEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(
    context, attrs, defStyleAttr, defStyleRes
) {
    /**
     * Snapshot pushed in by callers; errorState defaults to NoError, so a state built from text
     * alone clears any error on screen.
     */
    data class EditTextState(val text: String, val errorState: ErrorState = ErrorState.NoError)

    sealed interface ErrorState {
        data class Error(val description: String) : ErrorState

        object NoError : ErrorState
    }

    /**
     * Order matters: readInputType maps the attribute integer to these constants by ordinal, so 0
     * is TEXT, 1 PHONE and 2 EMAIL.
     */
    enum class InputKind { TEXT, PHONE, EMAIL }

    private val binding: ContactEditTextBinding
    /**
     * Both sets are loaded once in init from layout resources and applied to binding.root to move
     * the hint and input between their empty and filled positions.
     */
    private val emptyConstraints: ConstraintSet
    private val filledConstraints: ConstraintSet

    /**
     * Mirrors the input's focus and is written only by its focus listener; applyState reads it to
     * decide on the clear indicator.
     */
    private var hasFocus: Boolean = false
    /**
     * Receives the full text after every change, including changes made by setState and by the
     * clear button; while null, edits are not reported.
     */
    var fieldHandler: ((String) -> Unit)? = null

    private var doneAction: Boolean = false
    /**
     * Last state given to setState; typing does not change it.
     */
    private var state: EditTextState = EditTextState(text = "")

    init {
        // Attaches the inflated layout to this FrameLayout; it must run first because the
        // constraint sets and setup calls below all use binding.
        binding = ContactEditTextBinding.inflate(LayoutInflater.from(context), this, true)
        emptyConstraints = ConstraintSet().apply {
            clone(context, ResourceIds.emptyLayout)
        }
        filledConstraints = ConstraintSet().apply {
            clone(context, ResourceIds.filledLayout)
        }
        setupInputType(attrs)
        setupHint(attrs)
        setupListeners()
    }

    /**
     * Reads the input type attribute. It sets the text by default
     */
    private fun readInputType(attrs: AttributeSet?): InputKind {
        // The typed array is recycled in finally even if reading the value throws.
        val kindType = context.obtainStyledAttributes(attrs, StyleableRes.ContactEditText, 0, 0).run {
            try {
                getInt(StyleableRes.inputType, 0)
            } finally {
                recycle()
            }
        }

        // A missing attribute reads as 0 and gives TEXT; an out-of-range value such as 5 makes
        // getOrNull return null, which also falls back to TEXT.
        return InputKind.values().getOrNull(kindType) ?: InputKind.TEXT
    }

    private fun applyState(text: String, errorState: ErrorState) {
        // With text "ab" and focus, the filled style and clear indicator appear; with "ab" and no
        // focus, only the filled style; with "" the empty style applies whatever the focus.
        if (text.isNotEmpty()) applyFilledStyle() else applyEmptyStyle()
        if (text.isNotEmpty() && hasFocus) showClearIndicator() else hideClearIndicator()
        setupErrorState(errorState)
        val transition = AutoTransition().also {
            it.setDuration(150)
        }
        // Begun after the changes above; views are not laid out again until the next pass, so the
        // new constraints still animate over 150 ms.
        TransitionManager.beginDelayedTransition(binding.container, transition)
    }

    private fun showKeyboard() {
        binding.ypayInputText.requestFocus()
        // Places the caret after the last character so typing appends.
        binding.ypayInputText.setSelection(binding.ypayInputText.text.length)
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).also {
            it.showSoftInput(binding.ypayInputText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun hideClearIndicator() {
        binding.ypayClearIndicator.hide()
    }

    private fun applyEmptyStyle() {
        emptyConstraints.applyTo(binding.root)
        TextViewCompat.setTextAppearance(binding.ypayInputHint, HintAppearance.EMPTY)
    }

    private fun showClearIndicator() {
        binding.ypayClearIndicator.show()
    }

    private fun applyFilledStyle() {
        filledConstraints.applyTo(binding.root)
        TextViewCompat.setTextAppearance(binding.ypayInputHint, HintAppearance.FILLED)
    }

    private fun setupListeners() {
        binding.root.setOnClickListener {
            showKeyboard()
        }
        binding.ypayClearIndicator.setOnClickListener {
            // Setting empty text fires the watcher, so fieldHandler receives an empty string; the
            // stored state is not changed here.
            binding.ypayInputText.setText("")
        }
        binding.ypayInputHint.setOnClickListener {
            showKeyboard()
        }
        // The hint still reacts to touch, but accessibility services get no click action for it;
        // its contentDescription carries the hint text instead.
        binding.ypayInputHint.setAccessibilityInfo {
            it.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            it.setClickable(false)
        }
        binding.ypayInputText.setOnFocusChangeListener {_, hasFocus ->
            this.hasFocus = hasFocus
            // Re-applies the stored state so the clear indicator follows focus; if the field's
            // text differs from state.text, the field is reset to state.text.
            setState(state)
        }
        binding.ypayInputText.clearAnimation()
        // Next is the default until setDoneAction replaces it; NO_EXTRACT_UI stops the keyboard
        // from opening its full-screen editor.
        binding.ypayInputText.imeOptions = EditorInfo.IME_ACTION_NEXT or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        binding.ypayInputText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used, do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not used, do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                fieldHandler?.invoke(s.toString())
            }
        })
    }

    private fun setupErrorState(errorState: ErrorState) {
        when (errorState) {
            is ErrorState.Error -> {
                binding.ypayInputError.show()
                binding.ypayInputError.text = errorState.description
            }
            ErrorState.NoError -> {
                binding.ypayInputError.hide()
                binding.ypayInputError.setText("")
            }
        }
    }

    /**
     * A missing hint attribute yields null, which becomes an empty string for both the text and
     * the contentDescription.
     */
    private fun setupHint(attrs: AttributeSet?) {
        val hintValue = context.obtainStyledAttributes(attrs, StyleableRes.ContactEditText, 0, 0).run {
            try {
                getString(StyleableRes.hint)
            } finally {
                recycle()
            }
        }

        binding.ypayInputHint.text = hintValue.orEmpty()
        binding.ypayInputHint.contentDescription = hintValue.orEmpty()
    }

    private fun setupInputType(attrs: AttributeSet?) {
        when (readInputType(attrs)) {
            InputKind.PHONE -> {
                binding.ypayInputText.inputType = InputType.TYPE_CLASS_PHONE
                // Besides the phone keyboard class, installs a formatting watcher built from
                // createPhoneMask on the input.
                MaskFormatWatcher(createPhoneMask()).installOn(binding.ypayInputText)
            }
            InputKind.EMAIL -> {
                binding.ypayInputText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            InputKind.TEXT -> {
                binding.ypayInputText.inputType = InputType.TYPE_CLASS_TEXT
            }
        }
    }

    fun setState(state: EditTextState) {
        // Skipping equal text avoids a setText that would fire the watcher and send the same text
        // to fieldHandler again.
        if (state.text != binding.ypayInputText.text.toString()) {
            binding.ypayInputText.setText(state.text)
        }
        // Stored before applying, so later focus changes re-apply this exact state.
        this.state = state
        applyState(state.text, state.errorState)
    }

    /**
     * Switches the keyboard action between Done and Next and keeps NO_EXTRACT_UI in both cases.
     */
    fun setDoneAction(doneAction: Boolean) {
        this.doneAction = doneAction
        if (doneAction) {
            binding.ypayInputText.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        } else {
            binding.ypayInputText.imeOptions = EditorInfo.IME_ACTION_NEXT or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        }
    }

    /**
     * Passes each touch to DetectTouchUtils with a fixed package string, then dispatches it
     * normally and returns the superclass result.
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

    private companion object
}
