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
import splash.BaseSplashViewModel
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

internal class SplashFragment : BaseSplashFragment<PaymentStatus>() {
    /**
     * No ownerProducer is given, so the view model lives in this fragment's own ViewModelStore;
     * the factory lambda runs only when that store has no instance yet.
     */
    override val viewModel by viewModels<SplashViewModel> {
        // The feature component is scoped to this fragment.
        val featureComponent: FeatureComponent by ComponentLazies.componentLazy(this) {
            (ComponentFinder.findComponent(RootComponentProvider::class.java, this).component() as AppComponent)
                .featureComponentFactory()
                .create()
        }
        val viewModelComponent = featureComponent.splashViewModelCreator()

        // Only the saved-state creator receives the lambda argument; a plain supplier returns its
        // view model without it.
        SavedStateViewModelFactory(
            owner = this,
            defaultArgs = arguments,
            defaultState = findNavController().currentBackStackEntry?.arguments,
            viewModelSupplier = { it ->
                when (viewModelComponent) {
                    is ViewModelCreator.ViewModelSupplier -> viewModelComponent.getViewModel()
                    is ViewModelCreator.SavedStateViewModelCreator -> viewModelComponent.create(it)
                }
            },
        )
    }

    override fun getSplashViewModel(): BaseSplashViewModel = viewModel
}
