/*
 * Gives the sign-in feature a route into the payment graph, the same graph DataSourceA inflates.
 */
package datasources

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.features.AuthorizationFeature
import app.navigation.ScreenRoute
import com.yandex.pay.inapps.R

/**
 * Route to the sign-in offer, which lives in the payment graph.
 */
class DataSourceE : AuthorizationFeature {

    override val route: String = "yandex-pay://login"

    override fun buildGraph(navController: NavController): NavGraph =
        navController.navInflater.inflate(R.navigation.ypay_pay_graph)

    /**
     * The route carries no path suffix and no arguments.
     */
    override fun createRoute(): ScreenRoute = createFeatureRoute()
}
