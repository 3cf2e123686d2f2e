package main

import payment.interactor.PaymentInteractor.UserPaymentMethod

/**
 * Implemented by the host activity; fragments reach it through the paymentLauncher extension.
 */
interface PaymentLauncher {
    /**
     * Launches payment process
     *
     * @param method - payment method options
     * @param paymentUrl - payment page link
     */
    fun launchPayment(method: UserPaymentMethod, paymentUrl: String)
    fun cancelPayment()
}
