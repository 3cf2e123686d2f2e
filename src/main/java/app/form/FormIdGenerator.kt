/*
 * Builds a form id as the session id, a dot, then the current clock milliseconds.
 */
package app.form

import session.SessionId
import session.StringGuard
import util.Clock

internal class FormIdGenerator(
    private val sessionId: SessionId
) {
    fun generate(): String = StringGuard.requireValue(sessionId.value + "." + Clock.now().millis())
}
