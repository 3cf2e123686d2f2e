/*
 * Turns an ApiRequest into an OkHttp request and runs it as a cancellable suspending call.
 * buildRequest asks the request's encoder for a body and query parameters, appends the request's
 * path to the subclass's baseUrl and attaches headers from buildHeaders. execute then picks a
 * client from the map, enqueues the call and resumes with the raw Response or an ApiException.
 * Subclasses supply only baseUrl.
 */
package network.header

import app.api.ApiException
import choice.Choice
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import payment.resolver.ValueResolver
import request.ApiRequest
import java.io.IOException
import java.net.SocketException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Picks an OkHttpClient by the request's enabled flag (YES: the client that adds the sign-in
 * header), then runs the call as a suspending operation.
 */
internal abstract class AbstractNetworkClient(
    private val okHttpClients: Map<Choice, OkHttpClient>,
    private val serializer: ValueResolver
) : RequestExecutor {

    abstract val baseUrl: String

    private fun Headers.Builder.addHeaders(headers: Map<String, String>) = apply {
        headers.forEach { add(it.key, it.value) }
    }

    private fun HttpUrl.Builder.addQueryParams(queryParams: Map<String, String>) = apply {
        queryParams.forEach { this.addQueryParameter(it.key, it.value) }
    }

    /**
     * Headers are added in this order: keep-alive, then the caller's headers, then Content-Type
     * taken from the body. add keeps duplicates rather than replacing them.
     */
    private fun buildHeaders(body: RequestBody?, headers: Map<String, String>) = Headers.Builder()
        .add(HeaderName.Connection.value, "keep-alive")
        .addHeaders(headers)
        .apply {
            body?.let {
                add(HeaderName.ContentType.value, it.contentType().toString())
            }
        }.build()

    private fun Boolean.toRequestFlag() = if (this) Choice.YES else Choice.NO

    private fun buildRequest(request: ApiRequest): Request {
        // The encoder returns a possibly null body together with query parameters, so one encoder
        // decides whether data travels in the body or in the URL.
        val body = request.encoder.encode(request.bodyJson, serializer)
        val headers = buildHeaders(body.body, request.headers)
        val url = baseUrl.toHttpUrl()
            .newBuilder()
            .addEncodedPathSegments(request.baseUrl)
            .addQueryParams(body.parameters)
            .build()
        return Request.Builder()
            .url(url)
            .headers(headers)
            .method(request.endpoint.method, body.body)
            .build()
    }

    override suspend fun execute(request: ApiRequest): Response {
        return suspendCancellableCoroutine { continuation ->
            val client = okHttpClients[request.encodedParameters.enabled.toRequestFlag()]
            // If no client matches the flag, the coroutine fails at once and no call is created.
            if (client == null) {
                continuation.resumeWithException(
                    ApiException.Generic(request.path, "No http client provided from map")
                )
                return@suspendCancellableCoroutine
            }
            val call = client.newCall(buildRequest(request))
            call.enqueue(object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Failures are mapped as follows: a NetworkErrorException passes through,
                    // unknown-host and socket errors become NetworkErrorException, and anything
                    // else becomes Generic with the original message. Each carries request.path.
                    if (e is ApiException.NetworkErrorException) {
                        continuation.resumeWithException(e)
                    } else if (e is UnknownHostException || e is SocketException) {
                        continuation.resumeWithException(
                            ApiException.NetworkErrorException(request.path)
                        )
                    } else {
                        continuation.resumeWithException(
                            ApiException.Generic(request.path, e.message)
                        )
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // Any HTTP status, including error codes, resumes normally. The caller owns
                    // the Response and must close its body.
                    continuation.resume(response)
                }
            })
            // Cancelling the coroutine cancels the in-flight call. Any exception thrown while
            // cancelling is dropped, so cancellation itself cannot fail.
            continuation.invokeOnCancellation {
                try {
                    call.cancel()
                } catch (ex: Throwable) {
                    //Ignore cancel exception
                }
            }
        }
    }

    private companion object
}
