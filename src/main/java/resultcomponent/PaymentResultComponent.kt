/*
 * A fun interface Factory lets a lambda build the component, which hands out the success screen's
 * view-model factory.
 */
package resultcomponent

import app.paymentresult.PaymentResultSuccessViewModel

/**
 * The payment success screen's component, kept while the payment graph is on the back stack.
 */
internal interface PaymentResultComponent {

    fun getPaymentResultSuccessViewModelCreator(): PaymentResultSuccessViewModel.Factory

    fun interface Factory {
        fun create(): PaymentResultComponent
    }
}
