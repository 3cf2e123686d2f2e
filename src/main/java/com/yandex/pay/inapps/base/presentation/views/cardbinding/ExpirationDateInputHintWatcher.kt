/*
 * Keeps the expiration date hint visible only while the text field is empty, re-checking after
 * every edit, while ExpirationDateInput sets the starting state.
 */
package com.yandex.pay.inapps.base.presentation.views.cardbinding

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import app.ui.binding.TextInputFormBinding

// Shows the hint only while the field is empty.
internal class ExpirationDateInputHintWatcher(private val binding: TextInputFormBinding) :
    TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable is treated as empty, so the hint stays visible.
        binding.ypayExpirationDateInputTextHint.isVisible = editable.isNullOrEmpty()
    }
}
