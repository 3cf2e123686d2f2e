/*
 * Gives the CVV and expiry-date fields their own property names over the title, input and footer
 * views of two input binding types. Each is a computed getter that stores nothing and returns the
 * binding's view on every access.
 */
package com.yandex.pay.inapps.base.presentation.views.cardbinding

import android.widget.EditText
import android.widget.TextView
import app.ui.binding.TextInputBinding
import app.ui.binding.TextInputFormBinding

// The names the CVV and expiry fields give the views of their bindings: label, text and the hint
// of an empty field.

internal val TextInputBinding.ypayCvnInputLabel: TextView get() = titleText
internal val TextInputBinding.ypayCvnInputText: EditText get() = input
internal val TextInputBinding.ypayCvnInputTextHint: TextView get() = footerText

internal val TextInputFormBinding.ypayExpirationDateInputLabel: TextView get() = titleText
internal val TextInputFormBinding.ypayExpirationDateInputText: EditText get() = input
internal val TextInputFormBinding.ypayExpirationDateInputTextHint: TextView get() = footerText
