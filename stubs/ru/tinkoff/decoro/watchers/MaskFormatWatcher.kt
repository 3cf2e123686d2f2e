// Stand-in for the phone-mask library's text watcher (ru.tinkoff.decoro.watchers), which no
// registry serves.
package ru.tinkoff.decoro.watchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import ru.tinkoff.decoro.MaskImpl

/**
 * Keeps a text field formatted by [mask]: after each edit the digits in the field are put through
 * the mask and the field is given the formatted text.
 */
class MaskFormatWatcher(private val mask: MaskImpl) : TextWatcher {

    private var formatting = false

    fun installOn(textView: TextView) {
        textView.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (formatting) {
            return
        }
        mask.clear()
        mask.insertFront(s)
        val formatted = mask.toString()
        if (formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
    }
}
