/*
 * Navigation contract that produces a ScreenRoute without inputs through createRequest.
 */
package navigation.routes

import app.navigation.FeatureNavigation
import app.navigation.ScreenRoute

interface ConfirmRoute : FeatureNavigation {

    fun createRequest(): ScreenRoute
}
