package app.auth3

import android.content.Context
import com.yandex.authsdk.YandexAuthOptions

interface AuthSdkHolder {

    companion object AuthSdkProvider {
        /**
         * The options are built from the given context alone.
         */
        fun createAuthClient(context: Context): n5.c_2 {
            return n5.c_2.a(YandexAuthOptions(context))
        }
    }
}
