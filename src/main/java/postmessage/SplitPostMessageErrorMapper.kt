/*
 * Turns a post-message error type into a declined-payment exception by picking its reason code;
 * the when is exhaustive over the enum, so a new constant will not compile until a branch is added
 * here.
 */
package postmessage

import app.payment3.PaymentException.DeclinedException

/**
 * Every error type yields a decline that cannot be retried; the cause is a fresh
 * Throwable with no message.
 */
internal fun SplitPostMessage.ErrorType.toPaymentFailure(): DeclinedException = when (this) {
    // Missing and forbidden resources both read as the card operation being unavailable.
    SplitPostMessage.ErrorType.NOT_FOUND ->
        DeclinedException(
            cause = Throwable(),
            reasonCode = DeclinedException.ReasonCode.CARD_OPERATION_NOT_AVAILABLE,
            retryable = false,
        )

    SplitPostMessage.ErrorType.FORBIDDEN ->
        DeclinedException(
            cause = Throwable(),
            reasonCode = DeclinedException.ReasonCode.CARD_OPERATION_NOT_AVAILABLE,
            retryable = false,
        )

    // Only a timeout reports the order's time-to-live as reached.
    SplitPostMessage.ErrorType.TIMEOUT ->
        DeclinedException(
            cause = Throwable(),
            reasonCode = DeclinedException.ReasonCode.ORDER_TTL_REACHED,
            retryable = false,
        )

    SplitPostMessage.ErrorType.REJECTED ->
        DeclinedException(
            cause = Throwable(),
            reasonCode = DeclinedException.ReasonCode.TRANSACTION_ACQUIRING_ERROR,
            retryable = false,
        )

    // Full-payment rejection collapses into the same acquiring error as a plain rejection, so
    // callers cannot tell them apart.
    SplitPostMessage.ErrorType.REJECTED_WITH_FULLPAYMENT ->
        DeclinedException(
            cause = Throwable(),
            reasonCode = DeclinedException.ReasonCode.TRANSACTION_ACQUIRING_ERROR,
            retryable = false,
        )

    // Both the unknown case and a payment error fall back to the acquiring-error code.
    SplitPostMessage.ErrorType.UNKNOWN, SplitPostMessage.ErrorType.PAYMENT_ERROR ->
        DeclinedException(
            cause = Throwable(),
            reasonCode = DeclinedException.ReasonCode.TRANSACTION_ACQUIRING_ERROR,
            retryable = false,
        )
}
