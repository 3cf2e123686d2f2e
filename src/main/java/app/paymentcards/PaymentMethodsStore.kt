/*
 * Abstract state holder for payment methods whose sealed State so far has only the Initial case.
 */
package app.paymentcards

import state2.StateHolder

abstract class PaymentMethodsStore(
    initialState: State,
) : StateHolder<PaymentMethodsStore.State>(initialState) {

    sealed interface State {
        object Initial : State
    }

}
