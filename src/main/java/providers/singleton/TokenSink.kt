/*
 * Write side of the token channel: submits a token or resets state.
 */
package providers.singleton

interface TokenSink {
    fun reset()

    fun submitToken(token: String)
}
