package routing

import app.navigation.ScreenRouter
import app.navigation.bottomsheet.BottomSheetRouter
import app.navigation2.ResultNavigator
import oi.a_2

internal class RouterSelector(
    private val bottomSheetRouter: a_2<BottomSheetRouter>,
    private val fullscreenRouter: a_2<ResultNavigator>,
) {

    /**
     * get() runs on every call, not at construction, so each selection asks its source anew.
     */
    fun selectRouter(
        isBottomSheet: Boolean,
    ): ScreenRouter {
        return if (isBottomSheet) {
            bottomSheetRouter.get()
        } else {
            fullscreenRouter.get()
        }
    }
}
