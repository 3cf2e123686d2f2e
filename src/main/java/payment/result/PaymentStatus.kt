package payment.result

import payment.details.PaymentDetailsResult

internal interface PaymentStatus {
    /** Represents payment session does not start payment  */
    object Initial : PaymentStatus

    /** Represents the payment session is in process  */
    object Pending : PaymentStatus

    data class AlreadyPaid(val successPaymentDetails: PaymentDetailsResult): PaymentStatus
    /**
     * This is both a Throwable and a status, so it can be thrown or returned as a result.
     */
    class PaymentError(override val message: String): Throwable(), PaymentStatus
}
