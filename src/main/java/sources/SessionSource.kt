/*
 * Wraps a fresh random UUID string in a SessionId on every call, keeping no state between calls.
 */
package sources

import generator.SessionIdGenerator
import java.util.UUID
import session.SessionId

/**
 * The session ids the SDK sends: a random UUID for every session.
 */
class SessionSource : SessionIdGenerator {
    override fun generate(): SessionId = SessionId(UUID.randomUUID().toString())
}
