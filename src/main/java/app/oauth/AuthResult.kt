/*
 * Closed authentication result: a token, a thrown error, or Empty with neither.
 */
package app.oauth

import app.token.OAuthToken

sealed interface AuthResult
{
	data class Success(val token: OAuthToken): AuthResult
	data class Failure(val error: Throwable): AuthResult
	object Empty: AuthResult
}
