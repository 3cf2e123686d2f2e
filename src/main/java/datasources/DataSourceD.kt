/*
 * Wraps any route so that it opens inside the bottom-sheet graph.
 */
package datasources

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.navigation.ScreenRoute
import app.res.R
import navigation.args.parcelableArg
import navigation.args.stringArg
import navigation.args.toBundle
import navigation.routes.ArgsRoute

/**
 * Route to the bottom-sheet container (ypay_bottom_sheet_nav_graph), which opens the requested
 * route inside the sheet with the request's arguments.
 */
class DataSourceD : ArgsRoute {

    override val route: String = "yandex-pay://bottom-sheet"

    override fun buildGraph(navController: NavController): NavGraph =
        navController.navInflater.inflate(R.navigation.ypay_bottom_sheet_nav_graph)

    /**
     * Flattens the inner request into two arguments: its route string under start_route, and all
     * its arguments bundled into one parcelable under nested_args_key. The sheet needs both to
     * rebuild the request.
     */
    override fun applyRequest(request: ScreenRoute): ScreenRoute =
        createFeatureRoute(
            args = mapOf(
                "start_route" to request.route.stringArg(),
                "nested_args_key" to request.args.toBundle().parcelableArg(),
            ),
        )
}
