/*
 * Runs one status request for PollingRequestContinuation's polling, using the facade, payment mode
 * and serializer held by YPayApiImpl.
 */
package api.pay

import app.api.ApiException
import models2.CheckTransactionResponseDto
import models2.Payload
import request.ApiRequest
import responses.error.ApiError
import kotlin.reflect.typeOf

// Executes a single polling request and decodes the transaction status from the response body.
internal class PollingRequestContinuationCall(
    private val apiImpl: YPayApiImpl,
    private val requestData: ApiRequest,
) {

    suspend operator fun invoke(): CheckTransactionResponseDto {
        val response = apiImpl.networkFacade.execute(requestData, apiImpl.paymentMode)
        val body = response.responseBody

        // No body means ApiResponseException, checked before isSuccessful, so even a successful
        // status without content fails.
        return if (body == null) {
            throw ApiException.ApiResponseException(response.requestName, response.requestId)
        } else {
            if (response.isSuccessful) {
                // On success the body text is resolved into Payload<CheckTransactionResponseDto>
                // and the inner DTO is returned.
                val data: Payload<CheckTransactionResponseDto> = apiImpl.serializer.resolve(
                    body.string(),
                    typeOf<Payload<CheckTransactionResponseDto>>()
                )
                data.getData()
            } else {
                // Otherwise the body is read as Payload<ApiError> and its data travels in
                // ApiErrorException with requestName, requestId and responseCode.
                val error: Payload<ApiError> = apiImpl.serializer.resolve(body.string(), typeOf<Payload<ApiError>>())
                throw ApiException.ApiErrorException(response.requestName, response.requestId, response.responseCode, error.getData())
            }
        }
    }
}
