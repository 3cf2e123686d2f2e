/*
 * System back and the back button share one path, onBackPressed to goBack to router.goBack, so
 * overriding goBack changes both unless onBackPressed is overridden as well.
 */
package mvibase

import androidx.lifecycle.ViewModel
import app.navigation.ScreenRouter
import store.Store
import store.StoreContexts
import store.StoreOwner
import store.createStoreFor

/**
 * Base view model of a screen: owns the screen's store, bound to viewModelScope, and the router
 * it navigates with.
 */
abstract class RoutedViewModel<STATE : Any, SIDE_EFFECT>(
    initialState: STATE,
    storeConfig: StoreContexts,
    open val router: ScreenRouter,
) : ViewModel(), StoreOwner<STATE, SIDE_EFFECT> {

    /**
     * Created during construction, before subclass initializers run.
     */
    override val store: Store<STATE, SIDE_EFFECT> = createStoreFor(initialState, storeConfig)

    /**
     * System back, delivered by MviFragment; by default the same as the screen's back button.
     */
    open fun onBackPressed() {
        goBack()
    }

    open fun goBack() {
        router.goBack()
    }
}
