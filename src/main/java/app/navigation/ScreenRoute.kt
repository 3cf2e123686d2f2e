/*
 * One navigation target: a route string, optional navigation options and named arguments.
 */
package app.navigation

import androidx.navigation.NavOptions
import navigation.args.NavigationArg

data class ScreenRoute(
    val route: String,
    val navOptions: NavOptions? = null,
    val args: Map<String, NavigationArg<*>> = mapOf()
)
