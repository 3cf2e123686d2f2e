package navgraph

import paymentfail.PaymentResultFailViewModel

/**
 * The component the payment screens share while the payment graph is on the back stack; the
 * screens take their view-model creators from it.
 */
internal interface NavGraphComponent {

    fun paymentResultFailViewModelCreator(): PaymentResultFailViewModel.Factory

    fun interface Factory {
        fun create(): NavGraphComponent
    }

    fun addBillingEmailViewModelFactory(): app.billingemail.AddBillingEmailViewModel.AddBillingEmailViewModelFactory
}
