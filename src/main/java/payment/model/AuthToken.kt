/*
 * Pairs a TransactionId with an OAuthToken: AuthTokenV1 always carries a token, while the token in
 * AuthTokenV2 may be null.
 */
package payment.model

import app.token.OAuthToken

sealed interface AuthToken {
    val transactionId: TransactionId

    data class AuthTokenV1(
        override val transactionId: TransactionId,
        val oAuthToken: OAuthToken,
    ) : AuthToken

    data class AuthTokenV2(
        override val transactionId: TransactionId,
        val oAuthToken: OAuthToken?,
    ) : AuthToken
}
