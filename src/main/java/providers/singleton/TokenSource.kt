package providers.singleton

import app.auth2.AuthResult
import mj.f_2

/**
 * Read side; in TokenChannel it yields Idle after reset, Succeeded per submitted token.
 */
interface TokenSource {
    val tokenFlow: f_2<AuthResult>
}
