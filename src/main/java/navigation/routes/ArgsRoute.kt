/*
 * Navigation contract that turns an incoming ScreenRoute into a resulting ScreenRoute through
 * applyRequest.
 */
package navigation.routes

import app.navigation.FeatureNavigation
import app.navigation.ScreenRoute

interface ArgsRoute : FeatureNavigation {

    fun applyRequest(request: ScreenRoute): ScreenRoute
}
