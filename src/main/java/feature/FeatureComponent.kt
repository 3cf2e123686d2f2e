/*
 * Declares a component whose three getters hand out view-model factories, together with a Factory
 * that builds it.
 */
package feature

import inapps.onboarding.LoginOnBoardingViewModel
import pay.di.SplashViewModel
import presentation.payment.PaymentFeatureStore

/**
 * The component of the splash flow's screens (splash, server error, login onboarding); each screen
 * takes its view-model creator from it.
 */
internal interface FeatureComponent {

    fun splashViewModelCreator(): SplashViewModel.Factory

    fun serverErrorViewModelCreator(): PaymentFeatureStore.Factory

    fun viewModelFactory(): LoginOnBoardingViewModel.Factory

    /**
     * A fun interface, so a lambda can build the component.
     */
    fun interface Factory {
        fun create(): FeatureComponent
    }
}
