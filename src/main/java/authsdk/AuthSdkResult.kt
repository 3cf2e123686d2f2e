/*
 * Three outcomes: a cancel with no data, a failure carrying its exception, or a success carrying
 * the token.
 */
package authsdk

import com.yandex.authsdk.YandexAuthToken

/**
 * How a sign-in through the SDK ended.
 */
sealed interface AuthSdkResult {
    object Cancelled : AuthSdkResult
    data class Failure(val exception: Exception) : AuthSdkResult
    data class Success(val token: YandexAuthToken) : AuthSdkResult
}
