/*
 * Restarts the payment flow: it clears the held payment result, then navigates for a result to the
 * given route or, by default, to PaymentFlowRouter's toWallet route.
 */
package restart

import app.navigation.FeatureNavigation
import app.navigation.ScreenRoute
import app.navigation2.ResultNavigator
import app.navigation3.PaymentFlowRouter
import paymentresult.PaymentResultHolder

/**
 * Starts the payment over: the recorded result is dropped and the flow restarts at a route, the
 * payment sheet by default.
 */
internal class RestartPaymentHandler(
    private val router: ResultNavigator,
    private val destinations: Map<Class<out FeatureNavigation>, @JvmSuppressWildcards FeatureNavigation>,
    private val paymentResultHolder: PaymentResultHolder,
) {
    fun restart() {
        // The cast throws when the map has no PaymentFlowRouter entry, because a null cannot be
        // cast to a non-null type.
        restart((destinations[PaymentFlowRouter::class.java] as PaymentFlowRouter).toWallet())
    }

    fun restart(route: ScreenRoute) {
        paymentResultHolder.onDismiss()
        router.navigateForResult(route)
    }
}
