/*
 * The closed set of navigation commands; because the interface is sealed, FullscreenNavigator's
 * when covers every case without an else branch.
 */
package app.navigation2

import android.os.Parcelable
import app.navigation.ScreenRoute

sealed interface NavCommand {

    object Back : NavCommand

    /**
     * rootLink is turned into a URI and matched as a deep link against the destinations on the
     * back stack.
     */
    data class BackToScreen(val rootLink: String) : NavCommand

    data class NavToGlobalScreen(
        val screenRoute: ScreenRoute,
        val rootLink: String = screenRoute.route
    ) : NavCommand

    data class NavLocalScreen(val screenRoute: ScreenRoute) : NavCommand

    data class NewRootChain(val screenRoute: ScreenRoute, val rootLink: String = screenRoute.route) : NavCommand

    data class Finish<Result : Parcelable>(val result: Result) : NavCommand

    data class RestartFlow(val screenRoute: ScreenRoute, val rootLink: String = screenRoute.route) : NavCommand
}
