/*
 * Describes the version 2 GET for a transaction's status. It differs from the first version in its
 * path and in taking an optional token.
 */
package requests

import auth.AuthToken
import http.HttpMethod
import network.AuthType
import network.BaseRequest

/**
 * Получить статус транзакции
 */
internal class CheckTransactionV2Request private constructor(
    transactionId: String,
    private val oAuthToken: String?,
) : BaseRequest(CheckTransactionV2RequestBuilder) {

    override val name: String = "check_transaction_v2"

    override val httpMethod: HttpMethod = HttpMethod.GET

    override val path: String = "api/v2/transactions/$transactionId"

    override val headers: Map<String, String>
        get() {
            var headers = emptyMap<String, String>()
            // With a null token the getter returns the empty map. Otherwise the raw string is
            // wrapped by AuthToken.of, and its headerValue is what goes into withAuthorization.
            oAuthToken?.let { headers = headers.withAuthorization(AuthToken.of(it).headerValue()) }
            return headers
        }

    override val authorization: AuthType = AuthType.Anonymous

    companion object {

        fun create(
            transactionId: String,
            oAuthToken: String?,
        ): CheckTransactionV2Request {
            return CheckTransactionV2Request(
                oAuthToken = oAuthToken,
                transactionId = transactionId,
            )
        }
    }
}
