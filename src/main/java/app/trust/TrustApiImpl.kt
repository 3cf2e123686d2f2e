/*
 * Sends card tokenization requests to the Trust network environment and returns the outcome as a
 * Result. tokenize wraps its inputs in a TorroRoRequest. executeRequest then runs the network
 * call, times it with a monotonic clock and passes the request, result and duration to the logger
 * before returning the result. Errors from the network call, the status check or parsing are
 * caught and returned as failures rather than thrown.
 */
package app.trust

import app.api.ApiException.ApiResponseException
import app.api.ApiException.HttpErrorException
import app.events.ScheduledActionHandler
import app.network.request.TorroRoRequest
import app.trust.models.ServiceToken
import network.header.NetworkFacade
import network.header.NetworkType
import network.models.tokenization.TokenizationRequestDto
import network.models.tokenization.TokenizationResponseDto
import payment.resolver.ValueResolver
import request.ApiRequest
import kotlin.reflect.typeOf
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource
import kotlin.time.TimedValue

internal class TrustApiImpl(
    private val networkFacade: NetworkFacade,
    private val requestsLogger: ScheduledActionHandler,
    private val serializer: ValueResolver,
) : TrustApi {

    /**
     * Every request from this class goes through the network facade under the Trust environment.
     */
    private val environment = NetworkType.Trust

    @OptIn(ExperimentalTime::class)
    private suspend fun <T> executeRequest(
        request: ApiRequest,
        function: suspend (ApiRequest) -> Result<T>,
    ): Result<T> {
        // Timing starts before the call and stops after it returns, so the logged duration covers
        // both the network call and response parsing.
        val timeMark = TimeSource.Monotonic.markNow()
        val timedValue = TimedValue(function(request), timeMark.elapsedNow())
        requestsLogger.handle(
            request = request,
            response = timedValue.value,
            duration = timedValue.duration,
        )
        return timedValue.value
    }

    override suspend fun tokenize(
        oAuthToken: String?,
        cardData: ServiceToken,
        request: TokenizationRequestDto,
    ): Result<TokenizationResponseDto> {
        val apiRequest = TorroRoRequest(
            oAuthToken = oAuthToken,
            cardData = cardData,
            request = request,
        )

        return executeRequest(apiRequest) { request ->
            try {
                val networkResponse = networkFacade.execute(request, environment)

                // A response with no body counts as an error and becomes an ApiResponseException
                // carrying the request name and id.
                val responseBody = networkResponse.responseBody
                    ?: throw ApiResponseException(
                        request = networkResponse.requestName,
                        requestId = networkResponse.requestId,
                    )

                // On a non-success status the body is closed first, since it will not be read, and
                // the HTTP code is then reported in an HttpErrorException.
                if (!networkResponse.isSuccessful) {
                    responseBody.close()
                    throw
                        HttpErrorException(
                            request = networkResponse.requestName,
                            requestId = networkResponse.requestId,
                            httpErrorCode = networkResponse.responseCode,
                        )
                }

                // The body is read as text and deserialized into TokenizationResponseDto by the
                // injected value resolver.
                val cardTokenizeResponseDto: TokenizationResponseDto = serializer.resolve(
                    responseBody.string(),
                    typeOf<TokenizationResponseDto>(),
                )
                Result.success(cardTokenizeResponseDto)
            } catch (throwable: Throwable) {
                // This catch turns every thrown error, including the exceptions above, into a
                // failed Result that is still passed to the logger.
                Result.failure(throwable)
            }
        }
    }
}
