/*
 * Defines a closed set of payment failures: a decline that carries a reason code and a retryable
 * flag, and two plain wrappers around another throwable. Each reason code states on its own
 * whether a retry makes sense. A companion extension turns the gateway model's reason code into
 * the constant of the same name. Every subtype builds its message and cause through the shared
 * base constructor.
 */
package app.payment3

import payment.model.PaymentError

/**
 * The wrapped throwable is not kept as the cause: only its message and its own cause are copied,
 * and the stack trace starts at this construction. For example, wrapping an exception with message
 * "x" and no cause gives message "x" and a null cause.
 */
sealed class PaymentException(e: Throwable): Throwable(e.message, e.cause) {

    /**
     * The retryable argument is taken as given and is not derived from reasonCode.retryable, so
     * the caller decides whether the two agree.
     */
    class DeclinedException(
        cause: Throwable,
        val reasonCode: ReasonCode,
        val retryable: Boolean
    ) : PaymentException(cause) {

        /**
         * Of the 18 constants, 11 are marked retryable and 7 are not; for example,
         * NOT_ENOUGH_FUNDS allows a retry and ORDER_NOT_FOUND_ERROR does not.
         */
        enum class ReasonCode(
            val retryable: Boolean
        ) {
            ORDER_EXPIRED_ERROR(retryable = true),

            ORDER_TTL_REACHED(retryable = true),

            ORDER_NOT_FOUND_ERROR(retryable = false),

            REFUNDED(retryable = true),

            PARTIALLY_REFUNDED(retryable = true),

            NOT_ENOUGH_FUNDS(retryable = true),

            CARD_LIMIT_EXCEEDED(retryable = true),

            CARD_EXPIRED(retryable = true),

            CARD_OPERATION_NOT_AVAILABLE(retryable = true),

            TRANSACTION_ACQUIRING_ERROR(retryable = false),

            INVALID_CONFIRMATION_CODE(retryable = true),

            CLIENTS_BANK_REJECT(retryable = true),

            AUTHORIZATION_REJECT(retryable = false),

            THREEDS_ERROR(retryable = false),

            PAYMENT_TIMEOUT(retryable = true),

            /**
             * Unlike PAYMENT_TIMEOUT, this timeout is marked not retryable.
             */
            PROCESSING_TIMEOUT(retryable = false),

            INVALID_AMOUNT(retryable = false),

            RECEIPT_ERROR(retryable = false);

            /**
             * fromGatewayCode is a member extension, so a caller needs this companion as a
             * receiver, for example inside with(ReasonCode) { ... }.
             */
            companion object PollingOrderStatusMapper {
                // Maps the gateway's reason code onto the public reason code of the same name.
                fun PaymentError.ReasonedError.ReasonCode.fromGatewayCode(): ReasonCode {
                    // The when has no else branch, so it must list every gateway constant, and the
                    // branch order does not matter.
                    return when (this) {
                        PaymentError.ReasonedError.ReasonCode.ORDER_EXPIRED_ERROR -> ORDER_EXPIRED_ERROR
                        PaymentError.ReasonedError.ReasonCode.ORDER_TTL_REACHED -> ORDER_TTL_REACHED
                        PaymentError.ReasonedError.ReasonCode.ORDER_NOT_FOUND_ERROR -> ORDER_NOT_FOUND_ERROR
                        PaymentError.ReasonedError.ReasonCode.REFUNDED -> REFUNDED
                        PaymentError.ReasonedError.ReasonCode.PARTIALLY_REFUNDED -> PARTIALLY_REFUNDED
                        PaymentError.ReasonedError.ReasonCode.NOT_ENOUGH_FUNDS -> NOT_ENOUGH_FUNDS
                        PaymentError.ReasonedError.ReasonCode.CARD_LIMIT_EXCEEDED -> CARD_LIMIT_EXCEEDED
                        PaymentError.ReasonedError.ReasonCode.CARD_EXPIRED -> CARD_EXPIRED
                        PaymentError.ReasonedError.ReasonCode.CARD_OPERATION_NOT_AVAILABLE -> CARD_OPERATION_NOT_AVAILABLE
                        PaymentError.ReasonedError.ReasonCode.TRANSACTION_ACQUIRING_ERROR -> TRANSACTION_ACQUIRING_ERROR
                        PaymentError.ReasonedError.ReasonCode.INVALID_CONFIRMATION_CODE -> INVALID_CONFIRMATION_CODE
                        PaymentError.ReasonedError.ReasonCode.AUTHORIZATION_REJECT -> AUTHORIZATION_REJECT
                        PaymentError.ReasonedError.ReasonCode.THREEDS_ERROR -> THREEDS_ERROR
                        PaymentError.ReasonedError.ReasonCode.PAYMENT_TIMEOUT -> PAYMENT_TIMEOUT
                        PaymentError.ReasonedError.ReasonCode.PROCESSING_TIMEOUT -> PROCESSING_TIMEOUT
                        PaymentError.ReasonedError.ReasonCode.INVALID_AMOUNT -> INVALID_AMOUNT
                        PaymentError.ReasonedError.ReasonCode.CLIENTS_BANK_REJECT -> CLIENTS_BANK_REJECT
                        PaymentError.ReasonedError.ReasonCode.RECEIPT_ERROR -> RECEIPT_ERROR
                    }
                }
            }
        }

    }

    /**
     * Built exactly like WrappedException; only the type tells the two apart when a caller matches
     * on the sealed hierarchy.
     */
    class WrappedCauseException(exception: Throwable) : PaymentException(exception)

    class WrappedException(exception: Throwable) : PaymentException(exception)

}
