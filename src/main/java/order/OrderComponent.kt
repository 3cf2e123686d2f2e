/*
 * One getter gives the payment web view's creator; Factory, a fun interface, lets a lambda build
 * the component.
 */
package order

import paymentwebview.PaymentWebViewViewModel
import viewmodel.ViewModelCreator

/**
 * The component of the order screens (payment web view); the screens take their view-model
 * creators from it.
 */
internal interface OrderComponent {

    fun paymentWebViewCreator(): ViewModelCreator<PaymentWebViewViewModel>

    fun interface Factory {
        fun create(): OrderComponent
    }
}
