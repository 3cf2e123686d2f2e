/*
 * Extends PaymentResultComponent and CardFeatures and adds getters for the view-model factories or
 * creators of the new card challenge, the in-app payment, the failure result, the ElvaZo challenge
 * and the add billing e-mail screens.
 */
package navgraph

import newcard.NewCardChallengeViewModel
import card.CardFeatures
import inapps.paymentflow.InappsPaymentViewModel
import paymentfail.PaymentResultFailViewModel
import providers.component.ElvaZoChallengeViewModel
import resultcomponent.PaymentResultComponent
import viewmodel.ViewModelCreator

/**
 * The component the payment screens share while the payment graph is on the back stack; the
 * screens take their view-model creators from it. The graph's entry keeps one component for all
 * of them, so it is also the success screen's.
 */
internal interface NavGraphComponent : PaymentResultComponent, CardFeatures {

    fun newCardChallengeViewModelFactory(): NewCardChallengeViewModel.Factory

    fun inappsPaymentViewModelCreator(): ViewModelCreator<InappsPaymentViewModel>

    fun paymentResultFailViewModelCreator(): PaymentResultFailViewModel.Factory

    fun elvaZoChallengeViewModelFactory(): ElvaZoChallengeViewModel.Factory

    /**
     * A fun interface, so the component can be supplied as a lambda.
     */
    fun interface Factory {
        fun create(): NavGraphComponent
    }

    fun addBillingEmailViewModelFactory(): app.billingemail.AddBillingEmailViewModel.AddBillingEmailViewModelFactory
}
