package app.navigation4

import androidx.navigation.NavOptions
import app.ui.AnimatorRes2

/**
 * Функция создания настроек переходов для bottom sheet fragments.
 *
 * @param currentDestinationId ID destination, до которого (включительно) очищается back stack
 */
internal fun createBottomSheetNavOptions(currentDestinationId: Int?): NavOptions {
    return NavOptions.Builder().apply {
        // With a null id no popUpTo is set and the back stack keeps every entry. Otherwise the
        // given destination is popped as well, since inclusive is true.
        currentDestinationId?.let { setPopUpTo(it, true) }
    }.build()
}

/**
 * Функция создания настроек переходов для fullscreen fragments.
 *
 * @param currentDestinationId ID destination, до которого (включительно) очищается back stack
 */
internal fun createFullscreenNavOptions(currentDestinationId: Int?): NavOptions {
    return NavOptions.Builder().apply {
        setEnterAnim(AnimatorRes2.enterAnim)
        setExitAnim(AnimatorRes2.exitAnim)
        setPopEnterAnim(AnimatorRes2.popEnterAnim)
        setPopExitAnim(AnimatorRes2.popExitAnim)
        // If the target is already on top of the stack, it is reused rather than stacked a second
        // time.
        setLaunchSingleTop(true)
        currentDestinationId?.let { setPopUpTo(it, true) }
    }.build()
}
