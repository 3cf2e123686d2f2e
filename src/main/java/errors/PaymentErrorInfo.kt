/*
 * Each subclass fills the shared code, message and throwable its own way: ThrowableInfo falls back
 * to the throwable's text when details are null, and MessageInfo has no throwable.
 */
package errors

/**
 * An error the SDK reports to analytics: a code (the HTTP status of a failed request), a message and
 * the throwable behind it, if any.
 */
sealed class PaymentErrorInfo(
    val code: Int?,
    val message: String,
    val throwable: Throwable?,
) {
    class ThrowableInfo(
        throwable: Throwable,
        val details: String?,
        val extra: Any?,
    ) : PaymentErrorInfo(null, details ?: throwable.toString(), throwable)

    class MessageInfo(details: String) : PaymentErrorInfo(null, details, null)

    class ErrorWithCause(
        throwable: Throwable?,
        details: String,
        val extra: Any?,
    ) : PaymentErrorInfo(null, details, throwable)

    /**
     * The message is built from name and duration, so name "pay" with 1.5 s gives "pay failed
     * after 1500 ms"; this is the only subclass that passes a code up.
     */
    class RequestFailure(
        val name: String,
        val duration: kotlin.time.Duration,
        code: Int?,
        val value: String?,
        val requestId: String?,
        throwable: Throwable,
    ) : PaymentErrorInfo(code, "$name failed after ${duration.inWholeMilliseconds} ms", throwable)
}
