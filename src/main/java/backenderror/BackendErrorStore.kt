/*
 * Base view model for the backend error screen. It starts from a state that holds the given
 * session id. Subclasses decide what retry and close do, and the base emits a confirmation
 * snackbar after a copy.
 */
package backenderror

import app.navigation.ScreenRouter
import language.CoreStrings
import mvibase.RoutedViewModel
import session.SessionId
import snackbar.SnackbarEvent
import snackbar.SnackbarEventSink
import store.StoreContexts

internal abstract class BackendErrorStore(
    storeConfig: StoreContexts,
    router: ScreenRouter,
    sessionId: SessionId,
    private val snackbarDataEmitter: SnackbarEventSink,
) : RoutedViewModel<BackendErrorUiState, BackendErrorSideEffect>(
    initialState = BackendErrorUiState(
        sessionId = sessionId,
    ),
    storeConfig = storeConfig,
    router = router,
) {
    abstract fun retry()

    abstract fun close()

    /**
     * Emits a snackbar event that shows the session-id-copied title through the injected sink.
     */
    fun showCopiedSnackbar() {
        snackbarDataEmitter.emit(
            SnackbarEvent.Show(
                titleRes = CoreStrings.sessionIdCopied,
            )
        )
    }
}
