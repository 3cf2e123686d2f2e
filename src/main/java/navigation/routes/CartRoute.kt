/*
 * Navigation contract that builds a ScreenRoute from the given CartArgs through createCartRoute.
 */
package navigation.routes

import app.navigation.FeatureNavigation
import app.navigation.ScreenRoute
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartArgs

interface CartRoute : FeatureNavigation {
    fun createCartRoute(cartArgs: CartArgs): ScreenRoute
}
