/*
 * Broadcasts auth results: submitToken and reset emit into one shared flow, which is exposed as
 * tokenFlow.
 */
package providers.singleton

import app.auth2.AuthResult
import app.token.OAuthToken
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class TokenChannel : TokenSink, TokenSource {
    /**
     * No replay and one buffered slot that drops the oldest value, so tryEmit never fails and a
     * collector that starts later misses earlier results.
     */
    private val tokenState: MutableSharedFlow<AuthResult> = MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)

    override fun reset() { tokenState.tryEmit(AuthResult.Idle) }
    override val tokenFlow: Flow<AuthResult> = tokenState

    override fun submitToken(token: String) { tokenState.tryEmit(AuthResult.Succeeded(OAuthToken(token))) }
}
