/*
 * Navigation contract for the sign-in offer: implementations hand back the screen route to
 * navigate to.
 */
package app.features

import app.navigation.FeatureNavigation
import app.navigation.ScreenRoute

/**
 * Route to the sign-in offer shown when the payment needs an authorized user.
 */
interface AuthorizationFeature : FeatureNavigation {

    fun createRoute(): ScreenRoute
}
