/*
 * Wraps the sign-in SDK's activity result contract and passes intent creation through unchanged.
 * Each outcome is folded into an AuthSdkResult: an exception becomes Failure, a token Success and
 * a null token Cancelled.
 */
package authsdk

import android.content.Context
import android.content.Intent
import com.yandex.authsdk.YandexAuthException
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthSdk

/**
 * The sign-in SDK, with its contract's results given as AuthSdkResult.
 */
class AuthSdk(private val sdk: YandexAuthSdk) {

    val contract = Contract()

    inner class Contract {

        fun createIntent(context: Context, loginOptions: YandexAuthLoginOptions): Intent {
            return sdk.contract.createIntent(context, loginOptions)
        }

        fun parseResult(resultCode: Int, intent: Intent?): AuthSdkResult {
            // Returning from inside the catch leaves the method, so token is read only when
            // parsing did not throw.
            val token = try {
                sdk.contract.parseResult(resultCode, intent)
            } catch (e: YandexAuthException) {
                return AuthSdkResult.Failure(e)
            }
            return if (token != null) AuthSdkResult.Success(token) else AuthSdkResult.Cancelled
        }
    }
}
