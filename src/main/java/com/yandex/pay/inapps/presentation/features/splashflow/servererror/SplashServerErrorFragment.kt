/*
 * Shows the splash flow's backend-error screen by reusing BackendErrorFragment, backed by a
 * PaymentFeatureStore. The view model is built lazily on first access. A FeatureComponent is
 * created from the root AppComponent and hands over its server-error view model creator, which is
 * wrapped in a SavedStateViewModelFactory. The store property then gives the base class that same
 * instance.
 */
package com.yandex.pay.inapps.presentation.features.splashflow.servererror

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.di2.ComponentFinder
import app.di2.ComponentLazies
import app.di3.AppComponent
import backenderror.BackendErrorFragment
import backenderror.BackendErrorStore
import com.yandex.pay.inapps.R
import component.RootComponentProvider
import feature.FeatureComponent
import presentation.payment.PaymentFeatureStore
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

internal class SplashServerErrorFragment : BackendErrorFragment() {

    /**
     * getBackStackEntry throws if payment_graph is not on the back stack, so this screen must be
     * reached inside that graph before viewModel or store is read.
     */
    override val viewModel by viewModels<PaymentFeatureStore> {
        // The feature component is scoped to the payment graph's back stack entry.
        val featureComponent: FeatureComponent by ComponentLazies.lazyComponent(
            findNavController().getBackStackEntry(R.id.payment_graph)
        ) {
            (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as AppComponent)
                .featureComponentFactory()
                .create()
        }
        // A supplier creator returns an existing view model and ignores the factory's argument. A
        // saved-state creator builds a new one from that argument.
        val viewModelComponent: ViewModelCreator<PaymentFeatureStore> = featureComponent.serverErrorViewModelCreator()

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

    /**
     * PaymentFeatureStore must be a BackendErrorStore, so base-class calls through store and
     * viewModel reach one object.
     */
    override val store: BackendErrorStore
        get() = viewModel
}
