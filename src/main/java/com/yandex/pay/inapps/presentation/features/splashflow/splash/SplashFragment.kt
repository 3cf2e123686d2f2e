/*
 * Shows the payment splash screen through BaseSplashFragment, typed by PaymentStatus. Its
 * SplashViewModel is created lazily by a SavedStateViewModelFactory. That factory takes its view
 * model from a creator supplied by a FeatureComponent, which is built from the root AppComponent.
 */
package com.yandex.pay.inapps.presentation.features.splashflow.splash

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.di2.ComponentFinder
import app.di2.ComponentLazies
import app.di3.AppComponent
import component.RootComponentProvider
import feature.FeatureComponent
import pay.di.SplashViewModel
import payment.result.PaymentStatus
import splash.BaseSplashFragment
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

internal class SplashFragment : BaseSplashFragment<PaymentStatus>() {
    /**
     * The component is keyed by this fragment rather than a back stack entry, so the screen works
     * without payment_graph being on the back stack.
     */
    override val viewModel by viewModels<SplashViewModel> {
        // The feature component is scoped to this fragment.
        val featureComponent: FeatureComponent by ComponentLazies.lazyComponent(this) {
            (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as AppComponent)
                .featureComponentFactory()
                .create()
        }
        // The when expression below covers both creator kinds: a supplier yields its ready view
        // model, and a saved-state creator builds one.
        val viewModelComponent: ViewModelCreator<SplashViewModel> = featureComponent.splashViewModelCreator()

        // defaultState is null when the NavController has no current back stack entry.
        SavedStateViewModelFactory(
            owner = this,
            defaultArgs = arguments,
            defaultState = findNavController().currentBackStackEntry?.arguments,
            viewModelProvider = { it ->
                when (viewModelComponent) {
                    is ViewModelCreator.ViewModelSupplier -> viewModelComponent.viewModel
                    is ViewModelCreator.SavedStateViewModelCreator -> viewModelComponent.create(it)
                }
            },
        )
    }
}
