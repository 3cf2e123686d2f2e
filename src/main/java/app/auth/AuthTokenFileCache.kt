/*
 * Stores a single token string in SharedPreferences under a fixed key. Loaded values are passed
 * through OAuthToken.validate. The core-ktx edit helper applies its changes asynchronously by
 * default.
 */
package app.auth

import android.content.SharedPreferences
import androidx.core.content.edit
import app.token.OAuthToken

internal class AuthTokenFileCache(
    private val sharedPreferences: SharedPreferences,
) {

    fun clear() {
        sharedPreferences.edit {
            remove(AUTH_TOKEN)
        }
    }

    fun loadToken(): String? {
        // A missing key yields null and skips validation.
        return sharedPreferences.getString(AUTH_TOKEN, null)
            ?.let { OAuthToken.validate(it) }
    }

    fun saveToken(value: String) {
        sharedPreferences.edit {
            putString(AUTH_TOKEN, value)
        }
    }

    private companion object {
        private const val AUTH_TOKEN = "AUTH_TOKEN"
    }
}
