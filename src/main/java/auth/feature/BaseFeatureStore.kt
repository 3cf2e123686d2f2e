/*
 * Abstract base for view models that pass their initial state, store contexts and router to
 * RoutedViewModel, and keep an error reporter and an auth feature private to this class; refresh
 * is open for subclasses to override.
 */
package auth.feature

import app.navigation.ScreenRouter
import metrics.ErrorReporter
import mvibase.RoutedViewModel
import store.StoreContexts

abstract class BaseFeatureStore<TState : Any, TSideEffect : Any>(
    storeConfig: StoreContexts,
    router: ScreenRouter,
    initialState: TState,
    private val metrica: ErrorReporter,
    private val authFeature: AuthFeature
) : RoutedViewModel<TState, TSideEffect>(initialState, storeConfig, router) {

    open fun refresh(source: String) {
        authFeature.getState()
    }
}
