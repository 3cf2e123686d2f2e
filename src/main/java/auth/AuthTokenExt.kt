/*
 * Converts a YandexAuthToken to a string by passing its value through OAuthToken.validate.
 */
package auth

import app.token.OAuthToken
import com.yandex.authsdk.YandexAuthToken

internal fun YandexAuthToken.tokenToString(): String {
    return convertToken(token = this)
}

private fun convertToken(token: YandexAuthToken): String {
    return OAuthToken.validate(token.value)
}
