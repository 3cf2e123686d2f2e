/*
 * Supplies the payment loading screen's view model to the shared loading fragment base. On first
 * access, a lazy delegate takes the store and creation extras from the fragment itself and builds
 * a factory. That factory gets a creator from a feature component tied to the payment graph's
 * back-stack entry. It then wraps the creator so that it either hands back a ready view model or
 * builds one from the current back-stack entry's saved state handle. Nothing runs until viewModel
 * is read, which needs the fragment attached and the payment graph on the back stack.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.loading

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import app.di3.AppComponent
import com.yandex.pay.inapps.R
import component.RootComponentProvider
import app.di2.ComponentFinder
import app.di2.ComponentLazies.lazyComponent
import ui.loading.BaseLoadingViewModel
import ui.loading.LoadingFragment
import paymentloading.PaymentLoadingViewModel
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

internal class PaymentLoadingFragment : LoadingFragment() {

    /**
     * The owner is the fragment itself, held in an unsynchronized lazy, so it is meant to be read
     * from one thread only.
     */
    private val viewModelOwner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Extras fall back to CreationExtras.Empty only when the owner provides no default extras.
     */
    private val viewModelLazy: Lazy<PaymentLoadingViewModel> = createViewModelLazy(
        viewModelClass = PaymentLoadingViewModel::class,
        storeProducer = { viewModelOwner.value.viewModelStore },
        extrasProducer = {
            (viewModelOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            // The view model creator comes from the component scoped to the payment navigation graph.
            val viewModelCreator: ViewModelCreator<PaymentLoadingViewModel> = lazyComponent(
                findNavController().getBackStackEntry(R.id.payment_graph),
            ) {
                // The root component is found by searching from this fragment, and the cast throws
                // if it is not an AppComponent.
                val appComponent = ComponentFinder.find(RootComponentProvider::class.java, this)
                    .rootComponent as AppComponent
                // The feature component built here supplies the loading view model creator through
                // paymentLoadingViewModelFactory().
                appComponent.cardFeatures.create()
            }.value
                .paymentLoadingViewModelFactory()
            SavedStateViewModelFactory(
                owner = this,
                defaultArgs = arguments,
                savedStateHandle = findNavController()
                    .currentBackStackEntry
                    ?.savedStateHandle,
            ) { savedStateHandle ->
                when (viewModelCreator) {
                    is ViewModelCreator.ViewModelSupplier ->
                        viewModelCreator.viewModel

                    is ViewModelCreator.SavedStateViewModelCreator ->
                        viewModelCreator.create(savedStateHandle)
                }
            }
        },
    )

    /**
     * Reading this runs the delegate, and the factory is only used when the store holds no
     * instance yet.
     */
    override val viewModel: PaymentLoadingViewModel by viewModelLazy
}
