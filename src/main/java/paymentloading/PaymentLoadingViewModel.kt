/*
 * One intent, started at construction, keeps collecting the payment interactor's state flow and
 * copies each Loading state's title, subtitle and back-button flag into the base loading state.
 */
package paymentloading

import app.navigation.ScreenRouter
import app.payment3.PaymentFlowState
import app.usecase.user.GetUserDetailsUseCase
import kotlinx.coroutines.flow.filterIsInstance
import payment.interactor.PaymentInteractor
import store.StoreContexts
import store.intent
import store.reduce
import ui.loading.BaseLoadingViewModel
import viewmodel.ViewModelCreator

/**
 * The loading screen of a running payment: shows the texts and the back button of the payment's
 * latest Loading state, next to the user's avatar that the base loads.
 */
internal class PaymentLoadingViewModel(
    storeConfig: StoreContexts,
    router: ScreenRouter,
    getUserDetailsUseCase: GetUserDetailsUseCase,
    private val paymentInteractor: PaymentInteractor,
) : BaseLoadingViewModel(storeConfig, router, getUserDetailsUseCase) {

    init {
        intent {
            // Other flow states are filtered out rather than clearing the screen, so the last
            // Loading texts stay shown while the payment moves on.
            paymentInteractor.getState().filterIsInstance<PaymentFlowState.Loading>().collect { loading ->
                reduce {
                    // Only these three fields change; the avatar the base loads is kept.
                    state.copy(
                        titleId = loading.titleTextId,
                        subTitleId = loading.subTitleTextId,
                        isBackButtonEnabled = loading.isBackButtonEnabled,
                    )
                }
            }
        }
    }

    interface Factory : ViewModelCreator.ViewModelSupplier<PaymentLoadingViewModel>
}
