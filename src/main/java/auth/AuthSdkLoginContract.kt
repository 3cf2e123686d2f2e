package auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.oauth.AuthResult
import app.oauth.OAuthScope
import authsdk.AuthSdk
import authsdk.AuthSdkResult
import app.token.OAuthToken
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.authsdk.YandexAuthLoginOptions
import javax.inject.Provider

/**
 * Contract that manages login to the account via intent.
 */
class AuthSdkLoginContract(authSdkProvider: Provider<YandexAuthSdk>) :
    ActivityResultContract<OAuthScope, AuthResult>() {

    /**
     * The provider is called only on first access, so every intent and result uses one AuthSdk.
     */
    private val authSdkLazy = lazy { AuthSdk(authSdkProvider.get()) }

    private val authSdk: AuthSdk
        get() = authSdkLazy.value

    override fun createIntent(context: Context, input: OAuthScope): Intent {
        // The requested scope is not passed on; default login options are used.
        return authSdk.contract.createIntent(
            context = context,
            loginOptions = YandexAuthLoginOptions()
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AuthResult {
        val result = authSdk.contract.parseResult(resultCode, intent)
        // Cancellation becomes Empty rather than Failure, so callers can tell a user exit from an
        // error.
        return when (result) {
            is AuthSdkResult.Cancelled -> AuthResult.Empty
            is AuthSdkResult.Failure -> AuthResult.Failure(result.exception)
            is AuthSdkResult.Success -> AuthResult.Success(OAuthToken(result.token.tokenToString()))
        }
    }
}
