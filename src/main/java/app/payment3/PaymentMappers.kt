/*
 * Converts payment-domain results into the flow's types: a PaymentError becomes a
 * PaymentException, a PaymentException becomes a PaymentErrorInfo for reporting, and a PaymentStep
 * becomes a PaymentFlowState. Error steps go through the error mapper, so the resulting Error
 * state already carries a mapped reason code and retry flag.
 */
package app.payment3

import com.yandex.pay.inapps.core.finances.FinancialAmount
import errors.PaymentErrorInfo
import payment.model.PaymentError
import payment.model.PaymentStep

/**
 * Each exception kind gets a fixed details string and a null extra; declined exceptions delegate
 * to toPollingError so that their reason code appears in the text.
 */
internal fun PaymentException.toPaymentError(): PaymentErrorInfo {
    return when (this) {
        is PaymentException.DeclinedException -> toPollingError()

        is PaymentException.WrappedException ->
            PaymentErrorInfo.ErrorWithCause(
                throwable = cause,
                details = "ErrorNetworkConnection", extra = null
            )

        is PaymentException.WrappedCauseException ->
            PaymentErrorInfo.ErrorWithCause(
                throwable = cause,
                details = "UnknownException", extra = null,
            )
    }
}

/**
 * The reason code's enum name is appended to the tag, so a REFUNDED decline yields details
 * TransactionPollingError=REFUNDED, and the original cause is kept as the throwable.
 */
internal fun PaymentException.DeclinedException.toPollingError(): PaymentErrorInfo {
    return PaymentErrorInfo.ErrorWithCause(
        throwable = cause,
        details = "TransactionPollingError=${this.reasonCode.name}", extra = null
    )
}

fun PaymentError.toTransactionState(): PaymentException {
    return when (this) {
        is PaymentError.ReasonedError -> {
            // The with block puts the ReasonCode companion in scope so that its fromGatewayCode
            // extension converts the error's gateway reason code into the exception's own enum.
            val mappedReasonCode = with(PaymentException.DeclinedException.ReasonCode) { reasonCode.fromGatewayCode() }
            // A decline mapped to ORDER_TTL_REACHED therefore gets retryable = false, while any
            // reason code outside the five listed stays retryable.
            PaymentException.DeclinedException(
                cause = this.exception,
                reasonCode = mappedReasonCode,
                // Terminal order states cannot be retried
                retryable = !listOf(
                    PaymentException.DeclinedException.ReasonCode.ORDER_EXPIRED_ERROR,
                    PaymentException.DeclinedException.ReasonCode.ORDER_TTL_REACHED,
                    PaymentException.DeclinedException.ReasonCode.ORDER_NOT_FOUND_ERROR,
                    PaymentException.DeclinedException.ReasonCode.REFUNDED,
                    PaymentException.DeclinedException.ReasonCode.PARTIALLY_REFUNDED,
                ).contains(mappedReasonCode),
            )
        }

        is PaymentError.WrappedError -> PaymentException.WrappedException(exception)
        is PaymentError.UnexpectedError -> PaymentException.WrappedCauseException(exception)
    }
}

/**
 * orderAmount and currencyCode are used only by the AddNewCardChallenge branch; every other step
 * maps from its own fields alone.
 */
internal fun PaymentStep.toPaymentState(
    orderAmount: FinancialAmount,
    currencyCode: String,
): PaymentFlowState {
    return when (this) {
        PaymentStep.Loading -> PaymentFlowState.Cancelled
        PaymentStep.Idle -> PaymentFlowState.Idle
        is PaymentStep.ErrorState -> PaymentFlowState.Error(
            exception = error.toTransactionState(),
        )

        is PaymentStep.Fingerprinting -> PaymentFlowState.Fingerprinting(url = url)
        PaymentStep.Done -> PaymentFlowState.Loading()
        is PaymentStep.NewSbpTokenRequest -> PaymentFlowState.NewSbpTokenRequest(
            qrUrl = qrUrl,
            trustPurchaseToken = trustPurchaseToken,
            bankSelectionBridge = null
        )

        is PaymentStep.ElvaZoChallenge -> PaymentFlowState.ElvaZoChallenge(
            transactionId = transactionId,
            phone = phone,
            retryBudget = retryBudget,
            submitBudget = submitBudget,
            secondsToRetry = secondsToRetry,
        )

        is PaymentStep.ThreeDSChallenge -> PaymentFlowState.ThreeDSChallenge(challengeUrl = challengeUrl)

        is PaymentStep.AddNewCardChallenge -> PaymentFlowState.AddNewCardChallenge(
            isCardBindAvailable = isCardBindAvailable,
            purchaseToken = purchaseToken,
            orderAmount = orderAmount,
            currencyCode = currencyCode,
        )
    }
}
