/*
 * Persists in SharedPreferences whether the popup login hint has been shown, and reads false until
 * a value has been written.
 */
package app.user

import android.content.SharedPreferences

internal class PopupHintStore(
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Экран с намекающей подсказкой - popup-login-hint был показан
     * хотя бы один раз
     */
    var isPopupLoginHintShown: Boolean
        get() = sharedPreferences.getBoolean(
            KEY_POPUP_LOGIN_HINT_STATE,
            false
        )
        set(shown) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the setter does not block the caller.
            sharedPreferences
                .edit()
                .putBoolean(KEY_POPUP_LOGIN_HINT_STATE, shown)
                .apply()
        }

    private companion object Companion {

        private const val KEY_POPUP_LOGIN_HINT_STATE =
            "PopupLoginHintState"
    }
}
