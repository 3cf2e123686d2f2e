/*
 * Read side of the token channel: a stream of auth results.
 */
package providers.singleton

import app.auth2.AuthResult
import kotlinx.coroutines.flow.Flow

interface TokenSource {
    val tokenFlow: Flow<AuthResult>
}
