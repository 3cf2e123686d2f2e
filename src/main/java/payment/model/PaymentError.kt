/*
 * Sealed hierarchy of payment failures in which each subtype wraps an underlying Throwable and
 * copies its message and cause into the Throwable base. ReasonedError adds a ReasonCode, which can
 * be mapped from status strings through fromStatus or parseRefundStatus.
 */
package payment.model

/**
 * The base reuses the wrapped exception's message and cause, so the wrapped exception itself is
 * not this error's cause; it stays reachable through the exception property.
 */
sealed class PaymentError(
    cause: Throwable,
) : Throwable(cause.message, cause.cause) {
    class WrappedError(
        val exception: Throwable,
    ) : PaymentError(
        cause = exception,
    )

    class ReasonedError(
        val exception: Throwable,
        val reasonCode: ReasonCode,
    ) : PaymentError(
        cause = exception,
    ) {
        /**
         * Each status string equals its constant's name, so lookups are exact and case-sensitive.
         */
        enum class ReasonCode(private val status: String) {
            ORDER_EXPIRED_ERROR("ORDER_EXPIRED_ERROR"),
            ORDER_TTL_REACHED("ORDER_TTL_REACHED"),
            ORDER_NOT_FOUND_ERROR("ORDER_NOT_FOUND_ERROR"),
            REFUNDED("REFUNDED"),
            PARTIALLY_REFUNDED("PARTIALLY_REFUNDED"),
            NOT_ENOUGH_FUNDS("NOT_ENOUGH_FUNDS"),
            CARD_LIMIT_EXCEEDED("CARD_LIMIT_EXCEEDED"),
            CARD_EXPIRED("CARD_EXPIRED"),
            CARD_OPERATION_NOT_AVAILABLE("CARD_OPERATION_NOT_AVAILABLE"),
            TRANSACTION_ACQUIRING_ERROR("TRANSACTION_ACQUIRING_ERROR"),
            INVALID_CONFIRMATION_CODE("INVALID_CONFIRMATION_CODE"),
            AUTHORIZATION_REJECT("AUTHORIZATION_REJECT"),
            THREEDS_ERROR("THREEDS_ERROR"),
            PAYMENT_TIMEOUT("PAYMENT_TIMEOUT"),
            PROCESSING_TIMEOUT("PROCESSING_TIMEOUT"),
            INVALID_AMOUNT("INVALID_AMOUNT"),
            RECEIPT_ERROR("RECEIPT_ERROR"),
            CLIENTS_BANK_REJECT("CLIENTS_BANK_REJECT");

            companion object {
                /**
                 * Built once from entries; if two constants shared a status, the later one would
                 * win.
                 */
                private val statusMap = entries.associateBy(ReasonCode::status)

                // Unknown or missing statuses yield null.
                fun fromStatus(status: String?): ReasonCode? {
                    return statusMap[status]
                }

                // Only the refund statuses are recognised here; anything else yields null.
                fun parseRefundStatus(status: String): ReasonCode? {
                    // For example, "REFUNDED" gives REFUNDED and "CARD_EXPIRED" gives null.
                    return when (status) {
                        REFUNDED.status -> REFUNDED
                        PARTIALLY_REFUNDED.status -> PARTIALLY_REFUNDED
                        else -> null
                    }
                }
            }
        }
    }

    class UnexpectedError(
        val exception: Throwable,
    ) : PaymentError(
        cause = exception,
    )
}
