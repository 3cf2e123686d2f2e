/*
 * Navigation operations over ScreenRoute values or raw destination strings. Every operation is
 * annotated as callable from any thread.
 */
package app.navigation

import androidx.annotation.AnyThread

interface ScreenRouter {

    @AnyThread
    fun navigateToUrl(destination: String)

    @AnyThread
    fun navigateTo(screenRoute: ScreenRoute)

    @AnyThread
    fun replaceWith(screenRoute: ScreenRoute)

    @AnyThread
    fun clearAndNavigate(screenRoute: ScreenRoute)

    @AnyThread
    fun navigateForResult(screenRoute: ScreenRoute)

    @AnyThread
    fun goBack()
}
