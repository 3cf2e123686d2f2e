// Stand-in for the sign-in SDK's token (com.yandex.authsdk), which no registry serves.
package com.yandex.authsdk

/**
 * The raw OAuth token that the sign-in screen returned.
 */
class YandexAuthToken(val value: String)
