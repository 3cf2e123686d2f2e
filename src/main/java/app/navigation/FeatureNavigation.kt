/*
 * Contract for a feature that supplies its navigation graph and builds ScreenRoute values. Routes
 * default to the feature's own route, with no navigation options and no arguments.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import navigation.args.NavigationArg

interface FeatureNavigation {
    val route: String

    fun buildGraph(navController: NavController): NavGraph

    fun createFeatureRoute(
        route: String = this.route,
        options: NavOptions? = null,
        args: Map<String, NavigationArg<*>> = mapOf()
    ): ScreenRoute = ScreenRoute(
        route = route,
        navOptions = options,
        args = args
    )
}
