// Stand-in for the sign-in SDK's options (com.yandex.authsdk), which no registry serves.
package com.yandex.authsdk

import android.content.Context

/**
 * Options the SDK is created with. The stand-in needs nothing from them.
 */
class YandexAuthOptions(context: Context)
