/*
 * Drives the 3-D Secure confirmation screen. It starts Idle with a confirm description, then
 * watches the payment interactor's state and switches the UI to Open3DS when a challenge arrives.
 * Back navigation emits a cancel side effect, restarts the payment and routes to the wallet
 * screen. It also serves as a WebViewAuthSource by handing that request to the injected provider.
 */
package app.sollavia

import app.navigation.FeatureNavigation
import app.navigation3.PaymentFlowRouter as PaymentFeature
import app.payment3.PaymentFlowState
import app.navigation.ScreenRouter
import app.webview.WebViewAuthSource
import app.webview.WebViewController
import inapps.sollavia.SollaViaEvent
import inapps.sollavia.SollaViaUiState
import inapps.sollavia.Description
import inapps.sollavia.State
import language.CoreStrings
import mvibase.RoutedViewModel
import payment.interactor.PaymentInteractor
import restart.RestartPaymentHandler
import store.StoreContexts
import store.emitSideEffect
import store.intent
import store.reduce
import viewmodel.ViewModelCreator

internal class PaymentSollaViaViewModel(
    storeConfig: StoreContexts,
    private val paymentInteractor: PaymentInteractor,
    private val webViewFacadeProvider: WebViewAuthSource,
    override val router: ScreenRouter,
    private val restartPayment: RestartPaymentHandler,
    private val destinations: Map<Class<out FeatureNavigation>, @JvmSuppressWildcards FeatureNavigation>,
) : RoutedViewModel<State, SollaViaEvent>(
    initialState = State(
        description = Description(CoreStrings.CONFIRM_3DS_DESCRIPTION, null, null),
        sollaViaUiState = SollaViaUiState.Idle,
    ),
    storeConfig = storeConfig,
    router = router,
),

    WebViewAuthSource {

    init {
        observeSollaViaProcessor()
    }

    /**
     * Delegates to the injected provider, so callers of this view model wait on the same web view
     * as that provider.
     */
    override suspend fun awaitAuth(): WebViewController {
        return webViewFacadeProvider.awaitAuth()
    }

    override fun onBackPressed() {
        // Tells observers of side effects that the challenge was cancelled.
        intent {
            emitSideEffect(SollaViaEvent.Cancel)
        }
        restartPayment.restart()
        // Requires the destinations map to hold a PaymentFlowRouter under its own class key; a
        // missing entry makes the cast throw.
        val paymentFeature = destinations[PaymentFeature::class.java] as PaymentFeature
        router.navigateTo(paymentFeature.toWallet())
    }

    private fun observeSollaViaProcessor() {
        intent {
            // Each ThreeDSChallenge replaces the UI state with Open3DS and copies in that
            // challenge's URL, headers, cookies and JavaScript interfaces, while the description
            // stays as it was.
            paymentInteractor.getState().collect { paymentFlowState ->
                when (paymentFlowState) {
                    is PaymentFlowState.ThreeDSChallenge -> {
                        reduce {
                            state.copy(
                                sollaViaUiState = SollaViaUiState.Open3DS(
                                    challengeUrl = paymentFlowState.challengeUrl,
                                    additionalHttpHeaders = paymentFlowState.headers,
                                    additionalCookies = paymentFlowState.cookies,
                                    postMessageJavascriptInterfaces = paymentFlowState.postMessageJavascriptInterfaces
                                )
                            )
                        }
                    }

                    // Other payment states leave the screen unchanged.
                    else -> {}
                }
            }
        }
    }

    interface Factory : ViewModelCreator.ViewModelSupplier<PaymentSollaViaViewModel>
}
