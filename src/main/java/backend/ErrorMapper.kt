/*
 * Classifies a failed backend call's ApiException as a PaymentError and wraps it as a payment's
 * error step; map delegates to toTransactionState, so both share one classification.
 */
package backend

import app.api.ApiException
import payment.model.PaymentError
import payment.model.PaymentStep
import responses.error.OrderExpiredError

/**
 * The step a payment ends with when a backend call fails.
 */
internal object ErrorMapper {
    fun map(exception: ApiException): PaymentStep = PaymentStep.ErrorState(exception.toTransactionState())
}

/**
 * An expired order declines the payment with its reason; a lost connection is a network error;
 * any other failure is unexpected.
 */
internal fun ApiException.toTransactionState(): PaymentError = when {
    // Both checks must hold, so an ApiErrorException carrying any other error falls through to
    // UnexpectedError.
    this is ApiException.ApiErrorException && error is OrderExpiredError ->
        PaymentError.ReasonedError(this, PaymentError.ReasonedError.ReasonCode.ORDER_EXPIRED_ERROR)
    this is ApiException.NetworkErrorException -> PaymentError.WrappedError(this)
    else -> PaymentError.UnexpectedError(this)
}
