/*
 * Runs a payment confirmation screen where the user types a code sent to a phone and can ask for a
 * new code after a cooldown. On construction it starts collecting the payment interactor's state
 * flow, and each ElvaZoChallenge event stores the transaction id and remaining budgets, starts the
 * countdown once and rebuilds the screen state. checkCode and resendVerificationCode send requests
 * through the challenge interactor and then suspend on the operations store until their operation
 * reaches a terminal status. The timer callbacks, the result handlers and back navigation all
 * change the same CodeChallengeState through intent and reduce.
 */
package providers.component

import android.os.CountDownTimer
import cache.ElvaZoChallengeFailedCache
import app.codechallenge.CodeChallengeAction
import app.codechallenge.CodeChallengeState
import app.codechallenge.CodeInputState
import app.codechallenge.MainButtonState
import app.codechallenge.RetryState
import kotlin.math.ceil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import mvibase.RoutedViewModel
import app.navigation.FeatureNavigation
import ec.OperationId
import ec.OperationStatus
import payment.interactor.PaymentInteractor
import app.payment3.PaymentFlowState
import app.navigation3.PaymentFlowRouter
import app.state.MapStore
import restart.RestartPaymentHandler
import app.navigation2.ResultNavigator
import store.IntentContext
import store.StoreContexts
import store.emitSideEffect
import store.intent
import store.reduce
import app.payment.ElvaZoChallengeInteractor
import payment.model.TransactionId
import viewmodel.ViewModelCreator

internal class ElvaZoChallengeViewModel constructor(
    storeConfig: StoreContexts,
    router: ResultNavigator,
    private val restartPayment: RestartPaymentHandler,
    private val paymentInteractor: PaymentInteractor,
    private val elvaZoChallengeInteractor: ElvaZoChallengeInteractor,
    private val operationsRepository: MapStore,
    private val elvaZoChallengeFailedCache: ElvaZoChallengeFailedCache,
    private val destinations: Map<Class<out FeatureNavigation>, @JvmSuppressWildcards FeatureNavigation>,
) : RoutedViewModel<CodeChallengeState, CodeChallengeAction>(
    initialState = CodeChallengeState.defaultState(),
    storeConfig = storeConfig,
    router = router
) {

    /**
     * Transaction id from the latest challenge event; checkCode and resendVerificationCode do
     * nothing while it is still null.
     */
    @Volatile
    private var lastCode: TransactionId? = null

    /**
     * Submit budget copied from the latest challenge event; a value of 0 stops onWrongCodeShown
     * from resetting the input.
     */
    @Volatile
    private var wrongCodeAttempts: Int? = null

    /**
     * Retry budget copied from the latest challenge event; a value of 0 keeps
     * resendVerificationCode from clearing the timer.
     */
    @Volatile
    private var resendAttempts: Int? = null

    /**
     * Only created while null, so repeated challenge events reuse the running countdown instead of
     * restarting it.
     */
    @Volatile
    private var countDownTimer: CountDownTimer? = null

    init {
        listenToTransactionState()
    }

    /**
     * Converts seconds to milliseconds for the whole duration and ticks once per second, so 30
     * seconds gives 30000 ms with about 30 ticks and then onFinish.
     */
    private fun createCountDownTimer(seconds: Int): CountDownTimer {
        return object : CountDownTimer(seconds * 1000L, COUNT_DOWN_INTERVAL_MILLIS) {
            override fun onFinish() = onTimerFinished()
            override fun onTick(millisUntilFinished: Long) =
                onTimerTick(millisUntilFinished)
        }
    }

    /**
     * Builds the next state from the current one, keeping its retry state unless one of the
     * budgets is used up.
     */
    private fun mapResultToState(challenge: PaymentFlowState.ElvaZoChallenge): CodeChallengeState {
        val state = store.state.value

        val retryState = when {
            // With no submits left, the countdown stops, the failure is stored so back navigation
            // goes to payment start, and the main button becomes RETURN.
            challenge.submitBudget == 0 -> {
                countDownTimer?.cancel()
                elvaZoChallengeFailedCache.setFailed(true)
                RetryState.Sending
            }
            // Checked only after the submit budget, so a used-up submit budget wins over a used-up
            // retry budget.
            challenge.retryBudget == 0 -> RetryState.Failed
            else -> state.retryState
        }

        val mainButtonState =
            if (challenge.submitBudget == 0) MainButtonState.RETURN
            else MainButtonState.HIDDEN

        return state.copy(
            userNumber = challenge.phone?.value,
            retryState = retryState,
            mainButtonState = mainButtonState
        )
    }

    /**
     * PENDING is the only status that is not terminal; waitForOperationResult keeps waiting while
     * it is seen.
     */
    private fun isTransactionFinished(status: OperationStatus): Boolean =
        when (status) {
            OperationStatus.PENDING -> false
            OperationStatus.FAILED,
            OperationStatus.FINISHED,
            OperationStatus.SKIPPED -> true
        }

    private fun listenToTransactionState() = intent {
        paymentInteractor.getState().collect(TransactionStateCollector(this))
    }

    private inner class TransactionStateCollector(
        private val intentContext: IntentContext<CodeChallengeState, CodeChallengeAction>,
    ) : FlowCollector<PaymentFlowState> {

        override suspend fun emit(value: PaymentFlowState) {
            emitState(value, intentContext)
        }

        private suspend fun emitState(
            event: PaymentFlowState,
            context: IntentContext<CodeChallengeState, CodeChallengeAction>
        ) {
            // Any other payment flow state is ignored and leaves the screen state unchanged.
            if (
                event is PaymentFlowState.ElvaZoChallenge
            ) {
                if (lastCode != event.transactionId) {
                    lastCode = event.transactionId
                }

                // resendVerificationCode sets the timer to null after a finished resend, so the
                // next challenge event starts a fresh cooldown from its secondsToRetry.
                if (countDownTimer == null) {
                    event.secondsToRetry?.let { secondsToRetry ->
                        countDownTimer = createCountDownTimer(secondsToRetry)
                        restartCountDownTimer()
                    }
                }

                wrongCodeAttempts = event.submitBudget
                resendAttempts = event.retryBudget

                context.reduce { mapResultToState(event) }
            }
        }
    }

    private fun onTimerFinished() = intent {
        reduce {
            state.copy(retryState = RetryState.Unavailable)
        }
    }

    private fun onTimerTick(millisUntilFinished: Long) = intent {
        // Rounds up so the display never shows 0 before onFinish, for example 2500 ms left shows 3
        // seconds.
        val secondsLeft = ceil(millisUntilFinished / 1000.0).toInt()
        reduce { state.copy(retryState = RetryState.Cooldown(secondsLeft)) }
    }

    private fun restartCountDownTimer() {
        // Cancelling first stops any earlier countdown of this object before it starts again from
        // its full duration.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    /**
     * Suspends until the store holds a terminal status for this id; FAILED and SKIPPED give false,
     * and only FINISHED gives true.
     */
    private suspend fun waitForOperationResult(operationId: OperationId): Boolean {
        val status = operationsRepository.state
            .filter { map ->
                map[operationId]?.let { isTransactionFinished(it) } ?: false
            }
            .map { map -> map[operationId] }
            .first()

        return status == OperationStatus.FINISHED
    }

    fun checkCode(code: String) {
        // A code of any other length is ignored, so no request is sent and no loading state is
        // shown.
        if (code.length == CODE_LENGTH) intent {
            val transactionId =
                lastCode
                    ?: return@intent

            reduce { state.copy(codeInputState = CodeInputState.LOADING) }

            val result = elvaZoChallengeInteractor.checkCode(
                code = code,
                transactionId = transactionId
            )

            // FINISHED marks the code as accepted; a failed or skipped operation shows the error
            // state instead.
            result.onSuccess { operationId ->
                if (waitForOperationResult(operationId)) {
                    reduce {
                        state.copy(
                            retryState = RetryState.Ready,
                            codeInputState = CodeInputState.SUCCESS
                        )
                    }
                } else {
                    reduce { state.copy(codeInputState = CodeInputState.ERROR) }
                }
            }

            // When the request itself fails, the input goes back to NORMAL rather than staying in
            // LOADING.
            if (result.exceptionOrNull() != null) {
                reduce { state.copy(codeInputState = CodeInputState.NORMAL) }
            }
        }
    }

    fun onWrongCodeShown() = intent {
        // With no submits left, the error stays shown and no Submit side effect is emitted.
        if (wrongCodeAttempts == 0) return@intent
        // Waits briefly before clearing the wrong code.
        delay(300L)
        emitSideEffect(CodeChallengeAction.Submit)
        reduce { state.copy(codeInputState = CodeInputState.NORMAL) }
    }

    fun resendVerificationCode() = intent {
        val transactionId =
            lastCode
                ?: return@intent

        reduce { state.copy(retryState = RetryState.Resending) }

        val result = elvaZoChallengeInteractor.resendCode(transactionCode = transactionId)

        result.onSuccess { operationId ->
            if (waitForOperationResult(operationId)) {
                // When no retries are left, the timer is kept, so later challenge events do not
                // start another cooldown.
                if (resendAttempts != 0) {
                    // Lets the next challenge state start a fresh cooldown timer
                    countDownTimer = null
                }
            } else {
                reduce { state.copy(retryState = RetryState.Unavailable) }
            }
        }

        // A failed request and a failed or skipped operation both end with resend marked as
        // unavailable.
        if (result.exceptionOrNull() != null) {
            reduce { state.copy(retryState = RetryState.Unavailable) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so its callbacks no longer start intents after the ViewModel is
        // cleared.
        countDownTimer?.cancel()
    }

    override fun onBackPressed() {
        // The side effect is emitted inside an intent, while the restart and navigation below run
        // straight away.
        intent { emitSideEffect(CodeChallengeAction.Resend) }
        restartPayment.restart()
        val destination = when {
            // A challenge that ran out of submits sends the user to payment start; otherwise back
            // leads to the wallet.
            elvaZoChallengeFailedCache.hasFailed() ->
                (destinations[PaymentFlowRouter::class.java] as PaymentFlowRouter).toPaymentStart()
            else ->
                (destinations[PaymentFlowRouter::class.java] as PaymentFlowRouter).toWallet()
        }
        router.replaceWith(destination)
    }

    companion object {

        private const val CODE_LENGTH = 6

        private val COUNT_DOWN_INTERVAL_MILLIS = 1000.toLong()
    }

    interface Factory : ViewModelCreator.ViewModelSupplier<ElvaZoChallengeViewModel>
}
