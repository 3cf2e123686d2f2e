/*
 * Outcome of authentication: either idle or succeeded with an OAuth token.
 */
package app.auth2

import app.token.OAuthToken

sealed interface AuthResult {
	object Idle : AuthResult
	data class Succeeded(val authToken: OAuthToken) : AuthResult
}
