/*
 * Handles retry and close on top of BackendErrorStore. Retry refreshes the middlewares and routes
 * back to the payment start, while close ends the flow with a Cancelled result. Navigation goes
 * through the injected ResultNavigator, and the start destination comes from the destinations map.
 */
package presentation.payment

import androidx.navigation.NavOptions
import app.navigation.FeatureNavigation
import resources.NavAnimations
import app.navigation2.ResultNavigator
import app.navigation3.PaymentFlowRouter
import backenderror.BackendErrorStore
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.YPayResult
import presentation.middleware.MiddlewaresUpdateTrigger
import session.SessionId
import snackbar.SnackbarEventSink
import store.StoreContexts
import viewmodel.ViewModelCreator

internal class PaymentFeatureStore(
  storeConfig: StoreContexts,
  sessionId: SessionId,
  snackbarDataEmitter: SnackbarEventSink,
  override val router: ResultNavigator,
  private val middlewaresUpdateTrigger: MiddlewaresUpdateTrigger,
  private val destinations: Map<Class<out FeatureNavigation>, FeatureNavigation>,
) : BackendErrorStore(
    storeConfig = storeConfig,
    router = router,
    sessionId = sessionId,
    snackbarDataEmitter = snackbarDataEmitter
) {

  /**
   * Starts the payment over from its first screen, which repeats the request.
   */
  override fun retry() {
    // This runs before navigating, so the middlewares are already updated when the start screen
    // opens.
    middlewaresUpdateTrigger.update()
    // The map must hold a PaymentFlowRouter under its own class key, or the cast throws. Replacing
    // navOptions pops payment_graph inclusively, which clears the old payment screens from the
    // back stack.
    router.navigateTo(
      (
          destinations[PaymentFlowRouter::class.java] as PaymentFlowRouter
          )
        .toPaymentStart()
        .copy(
          navOptions = NavOptions.Builder()
            .setEnterAnim(NavAnimations.enter)
            .setExitAnim(NavAnimations.exit)
            .setPopUpTo(R.id.payment_graph, inclusive = true)
            .build()
        )
    )
  }

  /**
   * Ends the flow and reports Cancelled to the caller.
   */
  override fun close() {
    router.sendResult(YPayResult.Cancelled)
  }

  public interface Factory : ViewModelCreator.ViewModelSupplier<PaymentFeatureStore>
}
