/*
 * View model for the login onboarding screen, built on BaseFeatureStore. refresh reads the auth
 * result once inside an intent. On success it waits on the loginState flag that showLoading and
 * hideLoading set, then sends the router to the wallet screen of the payment destination. So
 * navigation happens only after showLoading has set the flag, whether that call comes before or
 * after refresh. goBack and onSkip report events through metrica, and goBack also finishes the
 * payment through the handler.
 */
package inapps.onboarding

import androidx.lifecycle.SavedStateHandle
import app.auth2.AuthResult
import payment.finish.FinishPaymentHandler
import app.navigation.FeatureNavigation
import app.navigation2.ResultNavigator
import app.navigation3.PaymentFlowRouter as PaymentFeature
import auth.feature.AuthFeature
import auth.feature.BaseFeatureStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import metrics.ErrorReporter
import metrics.events.OnboardingEvent
import store.StoreContexts
import store.intent
import viewmodel.ViewModelCreator

private typealias LoginOnboardingFactory = ViewModelCreator.SavedStateViewModelCreator<LoginOnBoardingViewModel>

internal class LoginOnBoardingViewModel(
    storeConfig: StoreContexts,
    router: ResultNavigator,
    private val authFeature: AuthFeature,
    private val destinations: Map<Class<out FeatureNavigation>, @JvmSuppressWildcards FeatureNavigation>,
    private val savedStateHandle: SavedStateHandle,
    private val metrica: ErrorReporter,
    private val finishPaymentHandler: FinishPaymentHandler,
) : BaseFeatureStore<Any, Any>(
    storeConfig = storeConfig,
    router = router,
    initialState = LoginOnBoardingState,
    metrica = metrica,
    authFeature = authFeature,
) {
    // Starts false, so a successful login waits here until showLoading is called.
    private val loginState = MutableStateFlow(false)

    override fun refresh(source: String) {
        intent {
            // first() takes only the current auth state, so a later login does not rerun this
            // block; Idle and any other result leave the screen as it is.
            when (authFeature.getState().first()) {
                AuthResult.Idle -> Unit
                is AuthResult.Succeeded -> {
                    // Waits until loading is shown before leaving the onboarding.
                    loginState.first { it }

                    // The map must hold a PaymentFlowRouter under its own class key, otherwise
                    // this cast throws.
                    router.navigateTo((destinations[PaymentFeature::class.java] as PaymentFeature).toWallet())
                }
                else -> Unit
            }
        }
    }

    override fun goBack() {
        // The payment is finished first, and only then is the back event recorded.
        finishPaymentHandler.finish()
        metrica.sendEvent(OnboardingEvent.Back)
    }

    fun hideLoading() {
        // Once reset, a later successful refresh waits for the next showLoading.
        loginState.value = false
    }

    fun showLoading() {
        loginState.value = true
    }

    fun onSkip() {
        metrica.sendEvent(OnboardingEvent.Skip)
    }

    interface Factory : LoginOnboardingFactory
}
