/*
 * Gives the cart a route whose only data is the cart arguments.
 */
package datasources

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.navigation.ScreenRoute
import app.res.R
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartArgs
import navigation.args.parcelableArg
import navigation.routes.CartRoute

/**
 * Route to the cart (ypay_cart_graph).
 */
class DataSourceB : CartRoute {

    override val route: String = "yandex-pay://cart"

    override fun buildGraph(navController: NavController): NavGraph =
        navController.navInflater.inflate(R.navigation.ypay_cart_graph)

    /**
     * No path is passed, and the cart arguments go as a parcelable under CartArgumentsDude, the
     * key the cart destination must read.
     */
    override fun createCartRoute(cartArgs: CartArgs): ScreenRoute =
        createFeatureRoute(args = mapOf("CartArgumentsDude" to cartArgs.parcelableArg()))
}
