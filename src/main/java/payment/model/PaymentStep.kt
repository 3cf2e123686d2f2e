/*
 * Lists the states of a payment flow, from Idle and Loading through the challenge steps to
 * ErrorState or Done. The objects carry no data, and the data classes compare by value.
 */
package payment.model

import app.phone.Phone as PhoneNumber

sealed interface PaymentStep {

    object Idle : PaymentStep

    object Loading : PaymentStep

    /**
     * phone and secondsToRetry may be null, and nothing here range-checks either budget.
     */
    data class ElvaZoChallenge(
        val transactionId: TransactionId,
        val phone: PhoneNumber?,
        val retryBudget: Int,
        val submitBudget: Int,
        val secondsToRetry: Int?,
    ) : PaymentStep

    data class ThreeDSChallenge(
        val challengeUrl: String,
    ) : PaymentStep

    data class Fingerprinting(
        val url: String,
    ) : PaymentStep

    data class ErrorState(
        val error: PaymentError,
    ) : PaymentStep

    data class NewSbpTokenRequest(
        val qrUrl: String,
        val trustPurchaseToken: String?,
    ) : PaymentStep

    data class AddNewCardChallenge(
        val isCardBindAvailable: Boolean,
        val purchaseToken: String,
    ) : PaymentStep

    object Done : PaymentStep
}
