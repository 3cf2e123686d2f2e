/*
 * Holds the session id that the error screen shows and copies.
 */
package backenderror

import session.SessionId

internal data class BackendErrorUiState(
    val sessionId: SessionId,
)
