/*
 * Drives the external-link screen from its saved-state arguments. When created, it reads the "url"
 * argument and waits for the web view auth source to supply a controller. It then either moves the
 * state from Idle to OpenUrl or asks the router to go back. All of this runs inside an intent
 * block, and state changes happen only through reduce.
 */
package app.externallink.presentation

import androidx.lifecycle.SavedStateHandle
import app.navigation2.ResultNavigator
import app.webview.WebViewAuthSource
import mvibase.RoutedViewModel
import store.StoreContexts
import store.intent
import store.reduce
import viewmodel.ViewModelCreator

class ExternalLinkViewModel(
    storeConfig: StoreContexts,
    private val savedStateHandle: SavedStateHandle,
    router: ResultNavigator,
    private val webViewFacadeProvider: WebViewAuthSource
) : RoutedViewModel<ExternalLinkState, Any>(
    initialState = ExternalLinkState.Idle,
    storeConfig = storeConfig,
    router = router
) {
    init {
        // Runs once per view model instance, so the URL is read and opened at creation.
        initViewModel(savedStateHandle)
    }

    // Opens the saved URL once the web view is ready, or navigates back if no URL was passed.
    private fun initViewModel(savedStateHandle: SavedStateHandle) {
        intent {
            // The key must match the one the caller stores, or the screen closes.
            val url = savedStateHandle.get<String>("url")
            // Suspends before the null check, so even without a URL the screen waits for auth
            // before going back.
            val webviewFacade = webViewFacadeProvider.awaitAuth()
            if (url != null) {
                reduce { ExternalLinkState.OpenUrl(url, webviewFacade) }
            } else {
                router.goBack()
            }
        }
    }

    interface Factory: ViewModelCreator.SavedStateViewModelCreator<ExternalLinkViewModel>

    companion object
}
