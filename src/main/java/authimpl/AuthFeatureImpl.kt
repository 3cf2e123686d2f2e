/*
 * Implements AuthFeature by opening the auth screen and then handing back the token flow from the
 * injected TokenSource. Every getState call navigates again before returning the flow.
 */
package authimpl

import androidx.navigation.NavOptions
import resources.NavAnimations
import auth.feature.AuthFeature
import app.auth2.AuthResult
import kotlinx.coroutines.flow.Flow
import app.navigation.ScreenRoute
import app.navigation.ScreenRouter
import providers.singleton.TokenSource

internal class AuthFeatureImpl(
    private val router: ScreenRouter,
    private val internalAuthEventsObserver: TokenSource,
) : AuthFeature {

    override fun getState(): Flow<AuthResult> {
        // Push, pop, enter and exit all use the same animation pair.
        router.navigateTo(
            screenRoute = ScreenRoute(
                route = "yandex-pay://auth/fragment",
                navOptions = NavOptions.Builder()
                    .setEnterAnim(NavAnimations.ENTER)
                    .setExitAnim(NavAnimations.EXIT)
                    .setPopEnterAnim(NavAnimations.ENTER)
                    .setPopExitAnim(NavAnimations.EXIT)
                    .build()
            ),
        )
        // The flow is returned without being collected; callers receive whatever tokenFlow emits.
        return internalAuthEventsObserver.tokenFlow
    }

    companion object

}
