/*
 * Keeps the CVV hint visible only while the text field is empty, re-checking after every edit,
 * while CvvInput sets the hint's starting state itself.
 */
package com.yandex.pay.inapps.base.presentation.views.cardbinding

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import app.ui.binding.TextInputBinding

// Shows the hint only while the field is empty.
internal class CvvInputHintWatcher(private val binding: TextInputBinding) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable counts as empty, so the hint is shown then.
        binding.ypayCvnInputTextHint.isVisible = editable.isNullOrEmpty()
    }
}
