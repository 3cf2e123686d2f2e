/*
 * Navigation contract that builds a ScreenRoute from a phone number string.
 */
package navigation.routes

import app.navigation.FeatureNavigation
import app.navigation.ScreenRoute

interface PhoneRoute : FeatureNavigation {

    fun routeTo(phoneNumber: String): ScreenRoute
}
