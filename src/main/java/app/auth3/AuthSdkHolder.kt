/*
 * Creates a Yandex auth SDK client from options that are built from the given context alone.
 */
package app.auth3

import android.content.Context
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdk

interface AuthSdkHolder {

    companion object AuthSdkProvider {
        fun createAuthClient(context: Context): YandexAuthSdk {
            return YandexAuthSdk.create(YandexAuthOptions(context))
        }
    }
}
