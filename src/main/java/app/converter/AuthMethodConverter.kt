/*
 * Maps a case-sensitive auth method string to its enum; any other string yields null.
 */
package app.converter

import payment.AuthMethod

public class AuthMethodConverter {
    public fun convert(from: String): AuthMethod? = when(from) {
        "PAN_ONLY" -> AuthMethod.PanOnly
        "CLOUD_TOKEN" -> AuthMethod.CloudToken
        else -> null
    }
}
