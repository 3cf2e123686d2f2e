package app.navigation5

import app.navigation.FeatureNavigation
import app.navigation.ScreenRouter
import app.navigation.ScreenRoute
import com.yandex.pay.inapps.base.presentation.navigation.api.BottomSheetNavFeature

fun ScreenRouter.showBottomSheet(
    destinations: Map<Class<out FeatureNavigation>, FeatureNavigation>,
    screenRoute: ScreenRoute,
) {
    // The map must hold a BottomSheetNavFeature entry; if it is absent, the cast throws.
    val bottomSheetNavFeature = destinations[BottomSheetNavFeature::class.java] as BottomSheetNavFeature
    navigateTo(bottomSheetNavFeature.applyRequest(screenRoute))
}
