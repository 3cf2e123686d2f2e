/*
 * Picks the navigation router for a screen: the bottom sheet router when the screen is a bottom
 * sheet, otherwise the fullscreen result navigator.
 */
package routing

import app.navigation.ScreenRouter
import app.navigation.bottomsheet.BottomSheetRouter
import app.navigation2.ResultNavigator
import javax.inject.Provider

internal class RouterSelector(
    private val bottomSheetRouter: Provider<BottomSheetRouter>,
    private val fullscreenRouter: Provider<ResultNavigator>,
) {

    fun selectRouter(
        isBottomSheet: Boolean,
    ): ScreenRouter {
        // Each provider is read only in its own branch, so a call obtains just the router it
        // returns.
        return if (isBottomSheet) {
            bottomSheetRouter.get()
        } else {
            fullscreenRouter.get()
        }
    }
}
