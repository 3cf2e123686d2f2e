/*
 * Base for metric reporting: subclasses supply sendEvent and sendErrorEvent, and the report
 * helpers wrap a throwable, a message, or both into a PaymentErrorInfo variant before handing it
 * to sendErrorEvent.
 */
package metrics

import app.core.ConfigBase
import errors.PaymentErrorInfo

abstract class ErrorReporter {

    abstract fun sendEvent(event: ConfigBase)

    abstract fun sendErrorEvent(event: PaymentErrorInfo)

    fun reportException(
        throwable: Throwable,
        details: String? = null,
        extra: Any? = null,
    ) {
        sendErrorEvent(PaymentErrorInfo.ThrowableInfo(throwable, details, extra))
    }

    fun reportMessage(message: String) {
        sendErrorEvent(PaymentErrorInfo.MessageInfo(message))
    }

    /**
     * Unlike reportException, details is required and throwable may be null, so a message can be
     * reported with or without a cause.
     */
    fun reportMessageWithException(
        details: String,
        throwable: Throwable?,
        extra: Any?,
    ) {
        sendErrorEvent(
            PaymentErrorInfo.ErrorWithCause(
                throwable = throwable,
                details = details,
                extra = extra,
            )
        )
    }

    /**
     * Null values are dropped rather than stored, so callers can pass optional fields directly.
     */
    fun MutableMap<String, String>.putIfNotNull(key: String, value: String?) {
        if (value != null) {
            put(key, value)
        }
    }
}
