/*
 * Shows and hides the on-screen keyboard for a given view through the InputMethodManager taken
 * from that view's context. Showing is posted to the view's message queue, while hiding runs at
 * once against the view's window token.
 */
package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal object SoftInputHelper {

    private fun findInputMethodManager(view: View): InputMethodManager {
        return view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private fun showKeyboardNow(view: View) {
        // SHOW_IMPLICIT marks this as an implicit show request, not one the user asked for
        // directly.
        findInputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        findInputMethodManager(view).hideSoftInputFromWindow(
            /* windowToken = */ view.windowToken,
            /* flags = */ 0
        )
    }

    /** Показать экранную клавиатуру, отложив вызов через очередь сообщений view. */
    fun showKeyboardWhenReady(view: View) {
        view.post { showKeyboardNow(view) }
    }

}
