/*
 * Routes to the wizard settings graph with no arguments.
 */
package datasources

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.navigation.ScreenRoute
import app.res.R
import navigation.routes.ConfirmRoute

/**
 * Route from the user settings to the wizard settings (ypay_wizard_settings_graph).
 */
class DataSourceF : ConfirmRoute {

    override val route: String = "yandex-pay://settings/wizard"

    override fun buildGraph(navController: NavController): NavGraph =
        navController.navInflater.inflate(R.navigation.ypay_wizard_settings_graph)

    /**
     * Called with neither path nor arguments, so the request carries no data for the wizard
     * settings.
     */
    override fun createRequest(): ScreenRoute = createFeatureRoute()
}
