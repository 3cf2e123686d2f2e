/*
 * Hosts the SollaVia payment step, supplying its view model and reacting to its events. The view
 * model is created lazily: store and extras come from the fragment, and a factory takes a creator
 * from a feature component bound to the payment graph's back-stack entry. That factory then either
 * returns a ready view model or builds one from the current entry's saved state handle. The same
 * view model is also handed to the base class as its web view auth source, so that call also
 * triggers creation. A Cancel event is forwarded to the payment launcher to cancel the payment.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.sollavia

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import app.di3.AppComponent
import com.yandex.pay.inapps.R
import component.RootComponentProvider
import inapps.sollavia.BaseSollaViaFragment
import inapps.sollavia.SollaViaEvent
import app.di2.ComponentFinder
import app.di2.ComponentLazies.lazyComponent
import main.paymentLauncher
import app.sollavia.PaymentSollaViaViewModel
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator
import app.webview.WebViewAuthSource

internal class PaymentSollaViaFragment : BaseSollaViaFragment() {

    /**
     * The owner is this fragment, held in an unsynchronized lazy, so it is meant to be read from a
     * single thread.
     */
    private val viewModelOwner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Extras fall back to CreationExtras.Empty only when the owner offers no default extras.
     */
    private val viewModelLazy: Lazy<PaymentSollaViaViewModel> = createViewModelLazy(
        viewModelClass = PaymentSollaViaViewModel::class,
        storeProducer = { viewModelOwner.value.viewModelStore },
        extrasProducer = {
            (viewModelOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            // The view model creator comes from the component scoped to the payment navigation graph.
            val viewModelCreator: ViewModelCreator<PaymentSollaViaViewModel> = lazyComponent(
                findNavController().getBackStackEntry(R.id.payment_graph),
            ) {
                // The search for the root component starts at this fragment, and the cast throws
                // if the root is not an AppComponent.
                val appComponent = ComponentFinder.find(RootComponentProvider::class.java, this)
                    .rootComponent as AppComponent
                // The feature component built here provides the SollaVia creator through
                // paymentSollaViaViewModelFactory().
                appComponent.cardFeatures.create()
            }.value
                .paymentSollaViaViewModelFactory()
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
     * The factory is only used when the store does not already hold an instance for this fragment.
     */
    override val viewModel: PaymentSollaViaViewModel by viewModelLazy

    override fun onSideEffect(sideEffect: SollaViaEvent) {
        // Cancel is the only event handled here.
        when (sideEffect) {
            // Cancelling goes through the shared payment launcher rather than this fragment's
            // navigation.
            SollaViaEvent.Cancel -> paymentLauncher
                .cancelPayment()
        }
    }

    /**
     * The base class receives the view model itself as its auth source, so calling this before
     * viewModel is read creates the view model.
     */
    override fun createWebViewFactory(): WebViewAuthSource = viewModel
}
