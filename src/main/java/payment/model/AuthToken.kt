package payment.model

import app.token.OAuthToken

sealed interface AuthToken {
    val transactionId: TransactionId

    data class V1(
        override val transactionId: TransactionId,
        val oAuthToken: OAuthToken,
    ) : AuthToken

    /**
     * Unlike V1, V2 allows a missing oAuthToken.
     */
    data class V2(
        override val transactionId: TransactionId,
        val oAuthToken: OAuthToken?,
    ) : AuthToken
}
