// Stand-in for the sign-in SDK's login options (com.yandex.authsdk), which no registry serves.
package com.yandex.authsdk

/**
 * Options of one sign-in; the code passes the defaults.
 */
class YandexAuthLoginOptions
