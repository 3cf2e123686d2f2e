/*
 * Implements the mobile payment API on top of the network facade. Both calls run inside
 * executeRequest, which hands the request, the resulting Result and the elapsed milliseconds to
 * the requests logger. Inside each block the facade executes the request as the MobPayment network
 * type. A missing body or a non-successful status is thrown as an ApiException, and a successful
 * body is decoded by the value resolver into the response DTO. Any throwable from these steps,
 * decoding included, comes back as Result.failure rather than being thrown.
 */
package network

import app.api.ApiException
import app.events.ScheduledActionHandler
import app.bridavia.SupplyPaymentDataRequest
import app.bridavia.TfaVerificationParams
import frontback.InitBridaViaResponseDto
import frontback.SupplyPaymentDataResponseDto
import network.header.NetworkFacade
import network.header.NetworkType
import payment.resolver.ValueResolver
import request.ApiRequest
import timing.TimedValue
import util.Clock
import kotlin.reflect.typeOf

internal class MobilePaymentApiImpl(
    private val networkFacade: NetworkFacade,
    private val requestsLogger: ScheduledActionHandler,
    private val serializer: ValueResolver,
) : MobilePaymentApi {

    private val apiType = NetworkType.MobPayment

    override suspend fun initVerification(params: TfaVerificationParams) = executeRequest(params) { request ->
        try {
            val response = networkFacade.execute(
                request = request,
                type = apiType,
            )
            // A response without a body fails even when its status code is successful.
            val body = response.responseBody ?: throw ApiException.ApiResponseException(
                request = response.requestName,
                requestId = response.requestId,
            )

            if (!response.isSuccessful) {
                // The unread body is closed before throwing; on success, body.string() reads it
                // instead.
                body.close()
                throw ApiException.HttpErrorException(
                    request = response.requestName,
                    requestId = response.requestId,
                    httpErrorCode = response.responseCode,
                )
            }
            Result.success(
                serializer.resolve<InitBridaViaResponseDto>(
                    body.string(),
                    typeOf<InitBridaViaResponseDto>(),
                )
            )
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }

    /**
     * The lambda parameter shadows the request argument; both hold the same object passed through
     * executeRequest.
     */
    override suspend fun supplyPaymentData(request: SupplyPaymentDataRequest) = executeRequest(request) { request ->
        try {
            val response = networkFacade.execute(
                request = request,
                type = apiType,
            )
            val body = response.responseBody ?: throw ApiException.ApiResponseException(
                request = response.requestName,
                requestId = response.requestId,
            )

            if (!response.isSuccessful) {
                body.close()
                throw ApiException.HttpErrorException(
                    request = response.requestName,
                    requestId = response.requestId,
                    httpErrorCode = response.responseCode,
                )
            }
            Result.success(
                serializer.resolve<SupplyPaymentDataResponseDto>(
                    body.string(),
                    typeOf<SupplyPaymentDataResponseDto>(),
                )
            )
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }

    // Runs the request, measures how long it took and logs the result with its duration.
    private suspend fun <T> executeRequest(
        request: ApiRequest,
        block: suspend (ApiRequest) -> Result<T>
    ): Result<T> {
        val mark = Clock.now()
        val result = block(request)
        // The duration spans the whole block, including the network call and decoding, and it is
        // logged for failures as well as successes.
        val timedValue = TimedValue(result, mark.elapsedMillis())
        requestsLogger.handle(
            request = request,
            response = timedValue.value,
            duration = timedValue.duration,
        )
        return timedValue.value
    }
}
