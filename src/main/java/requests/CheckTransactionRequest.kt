/*
 * Describes a GET that fetches one transaction's status by its id. Callers build it only through
 * create, and the base request reads the name, method, path and headers declared here.
 */
package requests

import http.HttpMethod
import network.AuthType
import network.BaseRequest

/**
 * Получить статус транзакции
 */
internal class CheckTransactionRequest private constructor(
    transactionId: String,
    private val oAuthToken: String,
) : BaseRequest(CheckTransactionRequestBuilder) {

    override val name: String = "check_transaction"

    override val httpMethod: HttpMethod = HttpMethod.GET

    override val path: String = "api/v1/transactions/$transactionId"

    /**
     * Recomputed on each read, starting from an empty map that withAuthorization extends with the
     * token.
     */
    override val headers: Map<String, String>
        get() = emptyMap<String, String>().withAuthorization(oAuthToken)

    override val authorization: AuthType = AuthType.Anonymous

    companion object {

        fun create(
            transactionId: String,
            oAuthToken: String,
        ): CheckTransactionRequest {
            return CheckTransactionRequest(
                oAuthToken = oAuthToken,
                transactionId = transactionId,
            )
        }
    }
}
