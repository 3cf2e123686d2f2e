/*
 * Backs the payment activity. On top of the shared payment-state handling, it sends screen open
 * and close metrics around a generated form id and shows a persistent no-connection snackbar while
 * the network is down. It also ties the navigator binding and network monitoring to the activity.
 * Network monitoring starts and stops with attachNavigator and detachNavigator, while the
 * connection state stream is collected from init through intent. onCleared pairs with init: it
 * clears the form id, calls onPrepare on the configuration listener and sends ClosePaymentForm.
 */
package main

import analytics.ScreenEvent
import android.content.res.Configuration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import app.form.CachedFormId
import app.net.connectivity.NetworkConnectionObserver
import app.net.connectivity.NetworkStatus
import app.navigation.FeatureNavigation
import app.navigation.NavigatorBinding
import app.navigation2.CommandRouter
import app.navigation2.ResultNavigator
import app.ui.config.ConfigurationListener
import com.yandex.pay.inapps.R
import component2.ComponentLifecycleObserver
import feature.FeatureRegistry
import language.CoreStrings
import metrics.ErrorReporter
import payment.interactor.PaymentInteractor
import paymentresult.PaymentResultHolder
import resources.Drawables
import restart.RestartPaymentHandler
import snackbar.SnackbarEvent
import snackbar.SnackbarEventSink
import snackbar.SnackbarEventSource
import store.StoreContexts
import store.intent
import viewmodel.ViewModelCreator

internal class PaymentActivityViewModel(
    storeConfig: StoreContexts,
    featuresFactoriesHolder: FeatureRegistry,
    router: ResultNavigator,
    paymentInteractor: PaymentInteractor,
    restartPaymentHandler: RestartPaymentHandler,
    destinations: Map<Class<out FeatureNavigation>, @JvmSuppressWildcards FeatureNavigation>,
    paymentResultRepository: PaymentResultHolder,
    private val savedStateHandle: SavedStateHandle,
    private val formIdHolder: CachedFormId,
    private val metrica: ErrorReporter,
    private val perfomanceMetricsLogger: ConfigurationListener,
    val snackbarDataObserver: SnackbarEventSource,
    private val navigatorHolder: NavigatorBinding<CommandRouter>,
    private val snackbarDataEmitter: SnackbarEventSink,
    private val networkConnectionObserver: NetworkConnectionObserver,
    private val networkConnection: NetworkStatus,
) : GlobalPaymentViewModel(
    router = router,
    storeConfig = storeConfig,
    paymentInteractor = paymentInteractor,
    restartPaymentHandler = restartPaymentHandler,
    metrica = metrica,
    destinations = destinations,
    paymentResultRepository = paymentResultRepository
) {

    /**
     * Looked up once at construction; if the registry has no entry for ComponentLifecycleObserver,
     * the cast of null throws and the view model cannot be created.
     */
    private val nfcFeature: ComponentLifecycleObserver =
        featuresFactoriesHolder.features[ComponentLifecycleObserver::class.java]?.feature as ComponentLifecycleObserver

    val paymentGraphId: Int
        get() = R.id.payment_graph

    init {
        // Called once at creation; onCleared calls onPrepare on the same listener when the view
        // model ends.
        perfomanceMetricsLogger.onDismiss()
        sendScreenOpened()
        observeNetworkConnection()
    }

    private fun sendScreenOpened() {
        // The form id is generated before the open event is sent and is cleared again in
        // onCleared.
        formIdHolder.generateFormId()
        metrica.sendEvent(ScreenEvent.StartPaymentForm)
    }

    private fun observeNetworkConnection() {
        intent {
            // Available and Lost map straight to true and false, while Initial carries no state of
            // its own, so isConnected is queried directly.
            networkConnection.getState().collect { connectionState ->
                when (connectionState) {
                    NetworkStatus.ConnectionState.Available -> {
                        updateConnectionSnackbar(true)
                    }

                    NetworkStatus.ConnectionState.Lost -> {
                        updateConnectionSnackbar(false)
                    }

                    NetworkStatus.ConnectionState.Initial ->
                        updateConnectionSnackbar(networkConnection.isConnected())
                }
            }
        }
    }

    private fun updateConnectionSnackbar(isConnected: Boolean) {
        when (isConnected) {
            // Show and discard are matched by the same NO_CONNECTION title, so a later Available
            // removes the snackbar that Lost put up.
            false -> snackbarDataEmitter.emit(
                SnackbarEvent.Show(
                    titleRes = CoreStrings.NO_CONNECTION,
                    // -2 keeps the snackbar shown until it is discarded
                    duration = -2,
                    iconRes = Drawables.ICON
                )
            )

            true -> snackbarDataEmitter.discard(CoreStrings.NO_CONNECTION)
        }
    }

    fun bindLifecycle(lifecycle: Lifecycle) {
        nfcFeature.observeLifecycle(lifecycle)
    }

    fun detachNavigator() {
        networkConnectionObserver.stopMonitoring()
        navigatorHolder.detach()
    }

    fun attachNavigator(navigator: CommandRouter) {
        // Monitoring starts before the navigator is attached, and detachNavigator stops it again,
        // so monitoring follows the navigator binding.
        networkConnectionObserver.startMonitoring()
        navigatorHolder.attach(navigator)
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        // Forwarded through intent, the same way the network state collection is run.
        intent {
            perfomanceMetricsLogger.onConfigurationChanged(newConfig)
        }
    }

    override fun onCleared() {
        // The superclass cleanup runs first, then the form id is cleared, the listener is called
        // and the close metric is sent.
        super.onCleared()
        formIdHolder.clearCachedFormId()
        perfomanceMetricsLogger.onPrepare()
        metrica.sendEvent(ScreenEvent.ClosePaymentForm)
    }

    /**
     * Creates the view model from a saved-state source, which matches the savedStateHandle
     * constructor parameter.
     */
    interface Factory : ViewModelCreator.SavedStateViewModelCreator<PaymentActivityViewModel>
}
