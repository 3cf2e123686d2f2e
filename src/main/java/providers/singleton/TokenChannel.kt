package providers.singleton

import app.auth2.AuthResult
import lj.a_2
import mj.d0
import mj.f_2
import mj.w_2

/**
 * Both interfaces share tokenState, so whatever reset or submitToken emits is what tokenFlow
 * yields.
 */
class TokenChannel : TokenSink, TokenSource {
    private val tokenState: w_2<AuthResult> = d0.a(0, 1, a_2.DROP_OLDEST)

    /**
     * Reset emits Idle explicitly, so collectors see the cleared state.
     */
    override fun reset() { tokenState.a(AuthResult.Idle) }
    override val tokenFlow: f_2<AuthResult> = tokenState

    override fun submitToken(token: String) { tokenState.a(AuthResult.Succeeded(token)) }
}
