/*
 * Exposes createBottomSheetNavOptions as a named (Int?) -> NavOptions function object, such as
 * ScreenNavigator's navOptionsFunction.
 */
package app.navigation4

import androidx.navigation.NavOptions

/**
 * Объект-обертка для [createBottomSheetNavOptions].
 */
internal object BottomSheetNavOptionsFunction : (Int?) -> NavOptions {
    override fun invoke(currentDestinationId: Int?): NavOptions {
        return createBottomSheetNavOptions(currentDestinationId)
    }
}
