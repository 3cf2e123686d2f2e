/*
 * A single-method source of SessionId values; each implementation decides how the ids are made.
 */
package generator

import session.SessionId

/**
 * Gives each payment session its id; SessionModule.provideSessionId asks it once per session.
 */
interface SessionIdGenerator {
    fun generate(): SessionId
}
