/*
 * Sends a request whose success carries no content through the YPayApiImpl facade and reports the
 * outcome as Result<Unit>.
 */
package api.pay

import app.api.ApiException
import models2.Payload
import request.ApiRequest
import responses.error.ApiError
import kotlin.reflect.typeOf

internal class SendRequestNoContentLambda(
    private val apiImpl: YPayApiImpl,
) {

    // Any failure, including a missing or error response body, is returned as a failed result.
    suspend operator fun invoke(data: ApiRequest): Result<Unit> =
        try {
            val response = apiImpl.networkFacade.execute(data, apiImpl.paymentMode)
            // The body is read only on failure; a successful response yields Unit without touching
            // it.
            if (!response.isSuccessful) {
                val body = response.responseBody
                // With no error body there is nothing to decode, so only the request name and id
                // are reported.
                if (body == null) {
                    throw ApiException.ApiResponseException(response.requestName, response.requestId)
                } else {
                    val error: Payload<ApiError> = apiImpl.serializer.resolve(body.string(), typeOf<Payload<ApiError>>())
                    throw ApiException.ApiErrorException(response.requestName, response.requestId, response.responseCode, error.getData())
                }
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            // Exceptions from execute, from decoding and from the throws above all land here as
            // the failure.
            Result.failure(e)
        }
}
