package app.navigation5

import app.navigation.FeatureNavigation
import app.navigation.ScreenRouter
import app.navigation.ScreenRoute
import navigation.routes.ArgsRoute

fun ScreenRouter.showBottomSheet(
    destinations: Map<Class<out FeatureNavigation>, FeatureNavigation>,
    screenRoute: ScreenRoute,
) {
    // The map must hold an ArgsRoute entry (the bottom-sheet container); if it is absent, the cast throws.
    val bottomSheetNavFeature = destinations[ArgsRoute::class.java] as ArgsRoute
    navigateTo(bottomSheetNavFeature.applyRequest(screenRoute))
}
