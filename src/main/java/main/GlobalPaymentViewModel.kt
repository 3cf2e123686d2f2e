/*
 * Drives the payment screens from a single stream of payment states. On construction it starts
 * collecting PaymentInteractor.getState() and maps each state to a route taken from the
 * PaymentFlowRouter entry of destinations, replacing the current screen through the router.
 * Success and Error states also report a YPayResult to the PayResultListener before any
 * navigation. Errors either finish the flow, which restarts at the wallet route and resets the
 * interactor, or lead to a failure screen shown as a bottom sheet or as a pushed destination.
 * Subclasses begin a transaction with startPayment and reset it with stopPayment, and the outcome
 * comes back through the collected states.
 */
package main

import analytics.ScreenEvent
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import app.navigation.FeatureNavigation
import app.navigation2.ResultNavigator
import app.navigation3.PaymentFlowRouter
import app.navigation5.showBottomSheet
import app.payment3.PaymentException
import app.payment3.PaymentFlowState
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models.NewCardChallengeArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import metrics.ErrorReporter
import mvibase.RoutedViewModel
import paymentfail.toPaymentResultFailData
import payment.interactor.PaymentInteractor
import payment.interactor.PaymentInteractor.PlusTrial
import payment.interactor.PaymentInteractor.UserPaymentMethod
import payresult.PayResultListener
import resources.NavAnimations
import restart.RestartPaymentHandler
import store.StoreContexts

/**
 * destinations must hold a PaymentFlowRouter under PaymentFlowRouter::class.java, because every
 * navigation below casts that entry to a non-null type and a missing entry makes the cast throw.
 */
internal abstract class GlobalPaymentViewModel(
    router: ResultNavigator,
    storeConfig: StoreContexts,
    private val paymentInteractor: PaymentInteractor,
    private val restartPaymentHandler: RestartPaymentHandler,
    private val metrica: ErrorReporter,
    private val destinations: Map<Class<out FeatureNavigation>, @JvmSuppressWildcards FeatureNavigation>,
    private val paymentResultRepository: PayResultListener
) : RoutedViewModel<Unit, Void>(Unit, storeConfig, router) {

    /**
     * Holds the collecting coroutine started in init; it runs in viewModelScope, so it is
     * cancelled when the view model is cleared.
     */
    private lateinit var job: Job

    init {
        // Base init runs before any subclass init block, so state handling is active as soon as
        // the instance exists.
        listenTransactionState()
    }

    private fun listenTransactionState() {
        job = viewModelScope.launch {
            // Emissions are handled one at a time on this coroutine; the first group of states
            // leads to no navigation and reports no result.
            paymentInteractor.getState().collect { state ->
                when (state) {
                    is PaymentFlowState.Dismissed,
                    is PaymentFlowState.Cancelled,
                    is PaymentFlowState.NewSbpTokenRequest,
                    is PaymentFlowState.BillingEmailRequest,
                    is PaymentFlowState.Idle,
                    is PaymentFlowState.Fingerprinting -> {
                        // nothing to do for these states
                    }

                    is PaymentFlowState.Loading -> {
                        router.replaceWith((destinations[PaymentFlowRouter::class.java] as PaymentFlowRouter).toHome())
                    }

                    is PaymentFlowState.Error -> {
                        // The Failure is reported before the error is classified, so the listener
                        // receives it even when the flow is then restarted or shows a retry sheet.
                        paymentResultRepository.onResult(YPayResult.Failure("transaction error", null))
                        handleTransactionState(state)
                    }

                    is PaymentFlowState.ElvaZoChallenge -> {
                        router.replaceWith((destinations[PaymentFlowRouter::class.java] as PaymentFlowRouter).toBack())
                    }

                    is PaymentFlowState.ThreeDSChallenge -> {
                        router.replaceWith((destinations[PaymentFlowRouter::class.java] as PaymentFlowRouter).toFinish())
                    }

                    is PaymentFlowState.AddNewCardChallenge -> {
                        val newCardArgs = state.toNewCardArgs()
                        router.replaceWith(
                            (destinations[PaymentFlowRouter::class.java] as PaymentFlowRouter)
                                .toNewCardChallenge(newCardArgs)
                        )
                    }

                    is PaymentFlowState.Success -> {
                        paymentResultRepository.onResult(
                            YPayResult.Success(
                                state.successData.orderId,
                                state.successData.metadata
                            )
                        )
                        // The route is copied so the success screen gets enter and exit
                        // animations.
                        val successRoute = (destinations[PaymentFlowRouter::class.java] as PaymentFlowRouter)
                            .toPaymentResultSuccess(state.successData)
                        router.replaceWith(
                            successRoute.copy(
                                navOptions = NavOptions.Builder()
                                    .setEnterAnim(NavAnimations.ENTER)
                                    .setExitAnim(NavAnimations.EXIT)
                                    .build()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * A null plusTrialAccepted passes no PlusTrial to the interactor; otherwise the flag is
     * wrapped again, so false becomes PlusTrial(false).
     */
    private fun submitPayment(
        method: UserPaymentMethod,
        plusTrialAccepted: Boolean?,
        paymentUrl: String
    ) {
        paymentInteractor.processTransaction(
            userPaymentMethod = method,
            plusTrial = plusTrialAccepted?.let { PlusTrial(it) },
            paymentUrl = paymentUrl
        )
    }

    /**
     * Called from handleTransactionState for declines and wrapped causes before any navigation, so
     * the PayError metric is sent whichever screen follows.
     */
    private fun trackPaymentResult(error: PaymentException) {
        val payResultForEvent = when (error) {
            is PaymentException.WrappedCauseException -> false
            is PaymentException.DeclinedException -> error.reasonCode.retryable
            is PaymentException.WrappedException -> true
        }
        metrica.sendEvent(ScreenEvent.PayError(payResultForEvent))
    }

    /**
     * Requests the restart at the wallet route first, then resets the interactor; wrapped errors
     * and retryable declines both end here.
     */
    private fun finishPayment() {
        restartPaymentHandler.restart(
            (destinations[PaymentFlowRouter::class.java] as PaymentFlowRouter).toWallet()
        )
        paymentInteractor.reset()
    }

    private fun PaymentFlowState.AddNewCardChallenge.toNewCardArgs(): NewCardChallengeArgs {
        return NewCardChallengeArgs(
            purchaseToken = purchaseToken,
            isCardBindingAvailable = isCardBindAvailable,
            orderAmount = orderAmount,
            currencyCode = currencyCode
        )
    }

    /**
     * A WrappedException only finishes the flow and sends no metric, while declines and wrapped
     * causes are tracked and get a fail route. For example, a WrappedCauseException leaves
     * errorState null, so the check is false and the fail screen is pushed with navigateTo. A
     * DeclinedException whose retryable is true finishes the flow first and then shows the same
     * route as a bottom sheet.
     */
    private fun handleTransactionState(state: PaymentFlowState.Error) {
        when (val error = state.exception) {
            is PaymentException.WrappedException -> {
                finishPayment()
            }

            is PaymentException.DeclinedException, is PaymentException.WrappedCauseException -> {
                trackPaymentResult(error)
                val errorState = error as? PaymentException.DeclinedException
                val paymentResultFailData = state.toPaymentResultFailData()
                val paymentResultFail = (destinations[PaymentFlowRouter::class.java] as PaymentFlowRouter)
                    .toPaymentResultFail(paymentResultFailData)

                if (errorState?.retryable == true) {
                    finishPayment()
                    router.showBottomSheet(destinations, paymentResultFail)
                } else {
                    router.navigateTo(paymentResultFail)
                }
            }
        }
    }

    /**
     * Takes the toggle value out of PlusTrial, and submitPayment wraps it into a new PlusTrial for
     * the interactor.
     */
    fun startPayment(
        method: UserPaymentMethod,
        plusTrialAccepted: PlusTrial,
        paymentUrl: String
    ) {
        submitPayment(method, plusTrialAccepted.isToggleAccepted, paymentUrl)
    }

    /**
     * Runs the reset in viewModelScope and returns its Job, so a caller can wait for it or cancel
     * it; the state collection keeps running.
     */
    fun stopPayment(): Job {
        return viewModelScope.launch {
            paymentInteractor.reset()
        }
    }
}
