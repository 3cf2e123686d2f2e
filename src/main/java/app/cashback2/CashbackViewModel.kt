/*
 * Drives the cashback list screen. It starts from CashbackListContentState.default, reports show
 * and close events to the error reporter, and navigates back through the router on close.
 */
package app.cashback2

import analytics.CashbackCloseScreenEvent
import analytics.CashbackShowScreenEvent
import androidx.lifecycle.SavedStateHandle
import app.navigation.FeatureNavigation
import app.navigation2.ResultNavigator
import cashback2.CashbackListContentState
import metrics.ErrorReporter
import mvibase.RoutedViewModel
import snackbar.SnackbarEventSink
import store.StoreContexts
import store.intent
import viewmodel.ViewModelCreator

class CashbackViewModel(
    storeConfig: StoreContexts,
    private val savedStateHandle: SavedStateHandle,
    router: ResultNavigator,
    private val metrica: ErrorReporter,
    private val destinations: Map<Class<out FeatureNavigation>, FeatureNavigation>,
    private val snackbarDataEmitter: SnackbarEventSink,
) : RoutedViewModel<CashbackListContentState, Any>(
    initialState = CashbackListContentState.default,
    storeConfig = storeConfig,
    router = router,
) {

    /**
     * The close event is sent before goBack, so it is recorded while the screen is still current.
     */
    fun onCloseClicked() {
        metrica.sendEvent(CashbackCloseScreenEvent)
        router.goBack()
    }

    /**
     * Call when the screen content is first shown. Unlike onCloseClicked, the show event is sent
     * from inside an intent block.
     */
    fun initContentState() {
        intent {
            metrica.sendEvent(CashbackShowScreenEvent)
        }
    }

    /**
     * Lets the view model be created with a SavedStateHandle supplied at creation time.
     */
    interface CashbackViewModelFactory : ViewModelCreator.SavedStateViewModelCreator<CashbackViewModel>

    companion object
}
