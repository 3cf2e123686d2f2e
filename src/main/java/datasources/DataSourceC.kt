/*
 * Routes to the external-link graph, passing one string argument.
 */
package datasources

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.navigation.ScreenRoute
import app.res.R
import navigation.args.stringArg
import navigation.routes.PhoneRoute

/**
 * Route to a link opened in the SDK's web view (ypay_external_link_graph).
 */
class DataSourceC : PhoneRoute {

    override val route: String = "yandex-pay://external-link"

    override fun buildGraph(navController: NavController): NavGraph =
        navController.navInflater.inflate(R.navigation.ypay_external_link_graph)

    /**
     * The phoneNumber string is passed unchanged as a string argument under the key url; no path
     * is added to the route.
     */
    override fun routeTo(phoneNumber: String): ScreenRoute =
        createFeatureRoute(args = mapOf("url" to phoneNumber.stringArg()))
}
