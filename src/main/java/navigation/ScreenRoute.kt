package navigation

import androidx.navigation.NavOptions
import arguments.ScreenArgument

/**
 * Обертка для навигации на один экран.
 */
data class ScreenRoute(
    val route: String,
    val navOptions: NavOptions? = null,
    val args: Map<String, ScreenArgument<*>> = emptyMap(),
)
