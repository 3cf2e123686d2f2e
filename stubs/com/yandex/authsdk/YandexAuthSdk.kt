// Stand-in for the sign-in SDK's entry point (com.yandex.authsdk), which no registry serves. There
// is no sign-in service here: the contract asks for the sign-in screen by its action, and the token
// comes back only in the result intent that the caller receives.
package com.yandex.authsdk

class YandexAuthSdk private constructor(options: YandexAuthOptions) {

    val contract = YandexAuthSdkContract()

    companion object {
        @JvmStatic
        fun create(options: YandexAuthOptions): YandexAuthSdk = YandexAuthSdk(options)
    }
}
