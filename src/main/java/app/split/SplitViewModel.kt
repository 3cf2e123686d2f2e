/*
 * Holds the split info screen's state and turns user actions into navigation. The initial state
 * takes "isUpgraded" from the saved state and falls back to false when it is absent. Going back
 * delegates to the router, and the website action looks up the external-link destination by its
 * class before routing to a fixed address.
 */
package app.split

import androidx.lifecycle.SavedStateHandle
import app.navigation.FeatureNavigation
import app.navigation2.ResultNavigator
import mvibase.RoutedViewModel
import navigation.routes.PhoneRoute as ExternalLinkFeature
import store.StoreContexts
import ui.split.SplitInfoUiState
import viewmodel.ViewModelCreator

class SplitViewModel(
    router: ResultNavigator,
    storeConfig: StoreContexts,
    private val destinations: Map<Class<out FeatureNavigation>, FeatureNavigation>,
    private val savedState: SavedStateHandle
) : RoutedViewModel<SplitInfoUiState, Any>(
    SplitInfoUiState(
        isUpgraded = savedState.get("isUpgraded") ?: false
    ),
    storeConfig,
    router
) {
    fun navigateBack() {
        router.goBack()
    }

    fun openSplitWebsite() {
        val url = "https://paylater.example"

        // The destinations map is keyed by feature class, so the lookup uses the aliased
        // ExternalLinkFeature class and casts the stored entry to that type.
        val route = destinations[ExternalLinkFeature::class.java] as ExternalLinkFeature
        router.navigateTo(route.routeTo(url))
    }

    interface SplitViewModelFactory :
        ViewModelCreator.SavedStateViewModelCreator<SplitViewModel>

    companion object
}
