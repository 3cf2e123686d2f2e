package app.navigation4

import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import app.navigation.ScreenRoute
import navigation.args.toBundle

/**
 * Инкапсулирует логику навигации для конкретного экрана.
 *
 * @property optionsFactory Фабрика создания NavOptions на основе destination для popUpTo
 * @property route Маршрут экрана в виде строки URI
 * @property fixedOptions Опциональные фиксированные настройки навигации
 * @property arguments Карта аргументов для передачи на экран
 */
internal class ScreenNavigator(
    screenRoute: ScreenRoute,
    navOptionsFunction: (Int?) -> NavOptions,
) {

    private val optionsFactory = navOptionsFunction
    private val route = screenRoute.route
    private val fixedOptions = screenRoute.navOptions
    private val arguments = screenRoute.args

    /**
     * Применяет аргументы к текущему NavBackStackEntry.
     */
    fun onNavigated(navController: NavController) {
        // Writes into the current entry's existing bundle. It does nothing when there is no entry
        // or the entry has no arguments. Matching keys are overwritten.
        navController.currentBackStackEntry?.arguments?.apply {
            putAll(arguments.toBundle())
        }
    }

    /**
     * Копирует аргументы в Saved State Handle.
     */
    fun copyArgumentsToHandle(savedStateHandle: SavedStateHandle) {
        val baseArgs = arguments.toBundle()
        // Keys are copied one by one, so matching handle values are replaced and other keys stay.
        for (argKey in baseArgs.keySet()) { savedStateHandle[argKey] = baseArgs.get(argKey) }
    }

    /**
     * Выполняет навигацию на destination.
     *
     * @param rootDestId ID destination, используется для popUpTo
     * @param extras Дополнительные настройки навигации (transitions, shared elements)
     */
    fun navigate(
        navController: NavController,
        rootDestId: Int? = null,
        extras: FragmentNavigator.Extras? = null,
    ) {
        // Fixed options from the route take priority. The factory and rootDestId are used only
        // when the route has none.
        val options = fixedOptions ?: optionsFactory(rootDestId)
        navController.navigate(route.toUri(), options, extras)
    }
}
