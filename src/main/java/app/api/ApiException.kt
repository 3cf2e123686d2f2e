/*
 * Sorts failed backend calls into five final kinds under one sealed class, so callers can switch
 * over them exhaustively with when. Each kind names its request and builds its exception message
 * from it. Kinds that got an answer carry its request id through RequestIdentified; the HTTP and
 * pay-API kinds report a numeric code through CodeHolder, and the pay-API kind also exposes the
 * error's message through ValueProvider.
 */
package app.api

import responses.error.ApiError
import java.io.IOException

/**
 * A failed backend call, named by its request. An IOException, so that one thrown inside an
 * interceptor reaches the call's onFailure as it is.
 */
internal sealed class ApiException(val request: String, message: String?) : IOException(message) {

    /** The call failed before an answer, for a reason other than the network. */
    class Generic(request: String, message: String?) : ApiException(request, message)

    /** No connectivity, or the host could not be reached. */
    class NetworkErrorException(request: String) : ApiException(request, "Network error in $request")

    /** The answer had no body, or no body the call could use. */
    class ApiResponseException(request: String, override val requestId: String) :
        ApiException(request, "Bad response to $request"), RequestIdentified

    /** The card or mobile-payments backend answered with an HTTP error. */
    class HttpErrorException(request: String, override val requestId: String, val httpErrorCode: Int) :
        ApiException(request, "HTTP $httpErrorCode in $request"), RequestIdentified, CodeHolder {
        /**
         * Mirrors httpErrorCode, so an HTTP 503 reads as 503 through CodeHolder.
         */
        override val code: Int get() = httpErrorCode
    }

    /** The pay API answered with an error body; value is its message. */
    class ApiErrorException(request: String, override val requestId: String, override val code: Int, val error: ApiError) :
        ApiException(request, "${error.message} in $request"), RequestIdentified, CodeHolder, ValueProvider {
        override val value: String get() = error.message
    }
}
