// Stand-in for the sign-in SDK's error (com.yandex.authsdk), which no registry serves.
package com.yandex.authsdk

/**
 * A sign-in that ended neither with a token nor with a cancel.
 */
class YandexAuthException(message: String) : Exception(message)
