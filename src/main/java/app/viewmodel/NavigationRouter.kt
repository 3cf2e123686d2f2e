/*
 * Builds the app navigation graph for a NavController from saved-state inputs and attaches the
 * bottom-sheet navigator to its holder. setupNavGraph inflates the root graph, adds a nested graph
 * for each feature destination and each NavGraphProvider, and sets the graph with the saved nested
 * arguments. A saved start route or destination id then triggers navigation that clears the start
 * destination, and the nested arguments are copied into the current back stack entry.
 */
package app.viewmodel

import android.os.Bundle
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.navigation.FeatureNavigation
import app.navigation.NavigatorBinding
import app.navigation.bottomsheet.BottomSheetNavigator
import app.navigation.bottomsheet.BottomSheetRouter
import app.res.R
import feature.NavGraphProvider
import mvibase.RoutedViewModel
import store.StoreContexts
import viewmodel.ViewModelCreator

class NavigationRouter(
    router: BottomSheetRouter,
    storeConfig: StoreContexts,
    private val savedStateHandle: SavedStateHandle,
    private val navigatorHolder: NavigatorBinding<BottomSheetNavigator>,
    private val destinations: @JvmSuppressWildcards Map<
        Class<out FeatureNavigation>,
        FeatureNavigation,
    >,
    private val featureNavigationProvider: Set<@JvmSuppressWildcards NavGraphProvider>,

) : RoutedViewModel<NavigationState, Any>(
    initialState = NavigationState(),
    storeConfig = storeConfig,
    router = router,
) {

  interface Factory : ViewModelCreator.SavedStateViewModelCreator<NavigationRouter>

  /**
   * Returns an empty Bundle when no nested arguments were saved, so callers never handle null;
   * each access reads from the handle again.
   */
  private val nestedArgs: Bundle
    get() = savedStateHandle.get<Bundle>(NESTED_ARGS_KEY) ?: Bundle()

  /**
   * Pops up to and including the graph's start destination, so the target screen replaces it
   * instead of stacking above it.
   */
  private fun createNavOptions(controller: NavController): NavOptions =
    NavOptions.Builder().setPopUpTo(
      destinationId = controller.graph.startDestinationId,
      inclusive = true,
    )
      .build()

  fun setupNavGraph(navController: NavController) {
    val rootGraph = navController.navInflater.inflate(R.navigation.nav_graph)
    destinations.forEach { (_, destination) ->
      rootGraph.addDestination(destination.buildGraph(navController))
    }
    featureNavigationProvider.forEach { featureGraphProvider ->
      rootGraph.addDestination(featureGraphProvider.createNavGraph(navController))
    }
    // The graph must be set before the navigate calls below, because they resolve against
    // controller.graph.
    navController.setGraph(rootGraph, nestedArgs)
    savedStateHandle.get<String>(START_ROUTE)?.let { route ->
      val link = route.toUri()
      navController.navigate(
        deepLink = link,
        navOptions = createNavOptions(navController),
      )
    }

    // If both a start route and a destination id are saved, both navigations run, and the id
    // navigation runs second and ends up current.
    savedStateHandle.get<Int>(START_DESTINATION_ID)?.let { destinationId ->
      navController.navigate(
        resId = destinationId,
        args = null,
        navOptions = createNavOptions(navController),
      )
    }

    // Skipped when currentBackStackEntry or its savedStateHandle is null; otherwise each nested-arg key is passed to
    // set() with its value.
    navController.currentBackStackEntry?.savedStateHandle?.apply {
      // Writes into whichever entry is current after the navigations above, so the final screen
      // receives the nested arguments.
      val arg = this@NavigationRouter.nestedArgs
      val keys = arg.keySet().toList()
      for (index in keys.indices) {
        val key = keys[index]
        val value = arg.get(key)
        set(key, value)
      }
    }
  }

  fun setBottomSheetNavigator(bottomSheetNavigator: BottomSheetNavigator) {
    navigatorHolder.attach(bottomSheetNavigator)
  }

  companion object {
    private const val NESTED_ARGS_KEY: String = "nested_args_key"
    private const val START_ROUTE: String = "start_route"
    private const val START_DESTINATION_ID: String = "start_destination_id"
  }
}
