/*
 * Sealed payment-flow states: Empty carries nothing, while LaunchPaymentFlow carries the chosen
 * method and payment URL.
 */
package inapps.paymentflow

import payment.interactor.PaymentInteractor

internal sealed interface PaymentState {
    object Empty : PaymentState

    data class LaunchPaymentFlow(
        val method: PaymentInteractor.UserPaymentMethod,
        val paymentUrl: String,
    ) : PaymentState
}
