/*
 * Turns each completed API request into metrics: handle gets the request, its Result and duration,
 * sends a NetworkEvent through the ErrorReporter on success, and a RequestFailure error event on
 * failure. Failure events take code, value and request id from the exception only when it
 * implements CodeHolder, ValueProvider or RequestIdentified; otherwise those fields are null.
 */
package metrics

import app.api.CodeHolder
import app.api.RequestIdentified
import app.api.ValueProvider
import app.events.ScheduledActionHandler
import errors.PaymentErrorInfo
import kotlin.time.Duration
import request.ApiRequest

public class RequestMetricsReporter(
    private val metrica: ErrorReporter,
) : ScheduledActionHandler {

    override fun handle(request: ApiRequest, result: Result<*>, duration: Duration) {
        // A Result is either success or failure, so exactly one of the two reports is sent per
        // call.
        if (result.isSuccess) {
            reportNetworkEvent(request, duration)
        }

        val error = result.exceptionOrNull()
        if (error != null) {
            reportError(request, duration, error)
        }
    }

    private fun buildEventParams(
        request: ApiRequest,
        duration: Duration,
    ): Map<String, String> {
        // Wall-clock time when the report is built, which is after the request has finished, not
        // when it started.
        val currentDate = System.currentTimeMillis()
        return mapOf(
            "event_name" to request.path,
            "timestamp" to currentDate.toString(),
            "time_span" to duration.inWholeMilliseconds.toString(),
        )
    }

    private fun reportError(
        request: ApiRequest,
        duration: Duration,
        e: Throwable,
    ) {
        metrica.sendErrorEvent(
            PaymentErrorInfo.RequestFailure(
                name = request.path,
                duration = duration,
                code = (e as? CodeHolder)?.code,
                value = (e as? ValueProvider)?.value,
                requestId = (e as? RequestIdentified)?.requestId,
                throwable = e,
            )
        )
    }

    private fun reportNetworkEvent(request: ApiRequest, duration: Duration) {
        // The event name gets a prefix, so path "pay/check" becomes "network_pay/check", while
        // error events use the bare path.
        metrica.sendEvent(
            NetworkEvent(
                name = "network_${request.path}",
                additionalParams = buildEventParams(request, duration)
            )
        )
    }

    private companion object
}
