/*
 * Runs one payment at a time on the app coroutine scope, routing each UserPaymentMethod to the
 * processor for its kind and publishing every state it emits into one shared MutableStateFlow.
 * processTransaction launches the work through startProcessing and returns that same StateFlow, so
 * it and getState expose one stream. currentJob and state are shared by startProcessing and reset:
 * starting a new payment cancels the running one first, and reset cancels it and returns the state
 * to Dismissed. Failures other than cancellation are sent to the ErrorReporter and published as an
 * Error state.
 */
package payment.interactor

import analytics.AnalyticsEvent.PaymentMethod
import analytics.PaymentTransactionEvent
import app.api.ApiException
import app.concurrency.AppScopes
import app.payment2.PaymentStateReporter
import app.payment3.PaymentException
import app.payment3.PaymentFlowState
import app.payment3.toTransactionState
import backend.toTransactionState
import card.processor.CardAnonymousTransactionProcessor
import card.processor.CardTransactionProcessor
import card.processor.SbpAnonymousTransactionProcessor
import card.processor.SbpFullPaymentTransactionProcessor
import card.processor.SplitTransactionProcessor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import metrics.ErrorReporter
import org.json.JSONObject

internal class PaymentInteractorUrlFlow(
    private val metrica: ErrorReporter,
    private val cardTransactionProcessor: CardTransactionProcessor,
    private val splitTransactionProcessor: SplitTransactionProcessor,
    private val sbpFullPaymentTransactionProcessor: SbpFullPaymentTransactionProcessor,
    private val cardAnonymousTransactionProcessor: CardAnonymousTransactionProcessor,
    private val sbpAnonymousTransactionProcessor: SbpAnonymousTransactionProcessor,
    private val coroutineScopes: AppScopes,
) : PaymentInteractor {
    /**
     * Starts as Dismissed and goes back to it on reset; being a StateFlow, it holds only the
     * latest value and equal consecutive values are not delivered again.
     */
    private val state = MutableStateFlow<PaymentFlowState>(PaymentFlowState.Dismissed)
    /**
     * Holds the job launched by the latest startProcessing; null before the first payment and
     * after reset or a cancelling restart.
     */
    private var currentJob: Job? = null

    override fun processTransaction(
        userPaymentMethod: PaymentInteractor.UserPaymentMethod,
        plusTrial: PaymentInteractor.PlusTrial?,
        paymentUrl: String
    ): Flow<PaymentFlowState> {
        // The returned flow is the shared state, not a cold flow, so collecting it does not start
        // anything; the payment is already launched.
        return startProcessing(userPaymentMethod, plusTrial, paymentUrl)
    }

    override fun getState(): StateFlow<PaymentFlowState> = state

    override fun reset() {
        // The cancelled job ends through the CancellationException catch in startProcessing, so it
        // publishes no Error state.
        currentJob?.cancel()
        currentJob = null
        state.value = PaymentFlowState.Dismissed
    }

    /**
     * Extra data for error reports, for example {"split_payment": true} when a split payment
     * fails.
     */
    private fun buildPaymentJson(splitPayment: Boolean): JSONObject = JSONObject().apply {
        put("split_payment", splitPayment)
    }

    private suspend fun processPaymentMethod(
        collector: FlowCollector<PaymentFlowState>,
        userPaymentMethod: PaymentInteractor.UserPaymentMethod,
        plusTrial: PaymentInteractor.PlusTrial?,
        paymentUrl: String
    ) {
        // Split payments never reach this branch from startProcessing, which routes them to
        // processSplitPayment; if one did, the IllegalStateException would be caught there and
        // published as an Error state.
        when (userPaymentMethod) {
            is PaymentInteractor.UserPaymentMethod.CardPaymentMethod.AuthorizedCard -> {
                cardTransactionProcessor.process(
                    collector,
                    paymentUrl,
                    CardTransactionProcessor.Data(userPaymentMethod.userCardId, userPaymentMethod.oAuthToken),
                    plusTrial
                )
            }
            is PaymentInteractor.UserPaymentMethod.CardPaymentMethod.AuthorizedNewCard -> {
                // Same processor as a saved card, but null stands in the card-id slot because a
                // new card has no id.
                cardTransactionProcessor.process(
                    collector,
                    paymentUrl,
                    CardTransactionProcessor.Data(null, userPaymentMethod.oAuthToken),
                    plusTrial
                )
            }
            is PaymentInteractor.UserPaymentMethod.CardPaymentMethod.AnonymousCard -> {
                // Anonymous payments pass a fixed Params object and null where the other branches
                // pass plusTrial, so a trial is not forwarded.
                cardAnonymousTransactionProcessor.process(
                    collector,
                    paymentUrl,
                    CardAnonymousTransactionProcessor.Params,
                    null
                )
            }
            is PaymentInteractor.UserPaymentMethod.SbpPaymentMethod.AuthorizedNewSbpToken -> {
                // Like the new-card case: null in the token-id slot, with plusTrial forwarded.
                sbpFullPaymentTransactionProcessor.process(
                    collector,
                    paymentUrl,
                    SbpFullPaymentTransactionProcessor.AuthData(null, userPaymentMethod.oAuthToken),
                    plusTrial
                )
            }
            is PaymentInteractor.UserPaymentMethod.SbpPaymentMethod.AuthorizedSbpToken -> {
                sbpFullPaymentTransactionProcessor.process(
                    collector,
                    paymentUrl,
                    SbpFullPaymentTransactionProcessor.AuthData(
                        userPaymentMethod.userSbpTokenId,
                        userPaymentMethod.oAuthToken
                    ),
                    plusTrial
                )
            }
            is PaymentInteractor.UserPaymentMethod.SbpPaymentMethod.AnonymousSbp -> {
                sbpAnonymousTransactionProcessor.process(
                    collector,
                    paymentUrl,
                    SbpAnonymousTransactionProcessor.Options,
                    null
                )
            }

            is PaymentInteractor.UserPaymentMethod.SplitPaymentMethod.AuthorizedWithCard ->
                throw IllegalStateException("Cannot process fullpayment with split")
        }
    }

    private suspend fun processSplitPayment(
        collector: FlowCollector<PaymentFlowState>,
        splitPaymentMethod: PaymentInteractor.UserPaymentMethod.SplitPaymentMethod,
        plusTrial: PaymentInteractor.PlusTrial?,
        paymentUrl: String
    ) {
        // Only one split variant exists; adding another to the sealed interface will need a branch
        // here.
        when (splitPaymentMethod) {
            is PaymentInteractor.UserPaymentMethod.SplitPaymentMethod.AuthorizedWithCard -> {
                splitTransactionProcessor.process(
                    collector,
                    paymentUrl,
                    SplitTransactionProcessor.Data(
                        splitPaymentMethod.bririRex,
                        splitPaymentMethod.userCard,
                        splitPaymentMethod.oAuthToken
                    ),
                    plusTrial
                )
            }
        }
    }

    private fun startProcessing(
        userPaymentMethod: PaymentInteractor.UserPaymentMethod,
        plusTrial: PaymentInteractor.PlusTrial?,
        paymentUrl: String,
        cancelPrevious: Boolean = true
    ): Flow<PaymentFlowState> {
        // Every caller of this private method uses the default, so a running payment is always
        // cancelled and Cancelled is published before the new one starts.
        if (currentJob != null && cancelPrevious) {
            currentJob?.cancel()
            currentJob = null
            state.value = PaymentFlowState.Cancelled
        }

        // One reporter per payment; its method type comes from toMetricaType, so a split payment
        // is reported as CARD.
        val reporter = PaymentStateReporter(metrica, userPaymentMethod.toMetricaType())

        currentJob = coroutineScopes.appScope.launch {
            // Every state a processor emits goes first into the shared state and then to the
            // reporter, which is how processor output reaches getState.
            val collector = FlowCollector<PaymentFlowState> { value ->
                state.emit(value)
                reporter.reportState(value)
            }
            // java.util.concurrent.CancellationException is the type kotlinx coroutines cancel
            // with, so the first catch swallows job cancellation while the second handles every
            // other failure.
            try {
                // Each new job opens by publishing Cancelled, the same value set when a previous
                // job was cancelled, so after a restart collectors of the StateFlow see no extra
                // update.
                collector.emit(PaymentFlowState.Cancelled)
                metrica.sendEvent(PaymentTransactionEvent.PaymentTransactionCreatingEvent)
                if (userPaymentMethod is PaymentInteractor.UserPaymentMethod.SplitPaymentMethod) {
                    processSplitPayment(collector, userPaymentMethod, plusTrial, paymentUrl)
                } else {
                    processPaymentMethod(collector, userPaymentMethod, plusTrial, paymentUrl)
                }
            } catch (e: CancellationException) {
                // Отмена задачи не считается ошибкой оплаты
                return@launch
            } catch (e: Throwable) {
                // Reported before the Error state is emitted, with the split flag from
                // buildPaymentJson as extra data.
                metrica.reportMessageWithException(
                    details = "Url payment flow!",
                    throwable = e,
                    extra = buildPaymentJson(userPaymentMethod is PaymentInteractor.UserPaymentMethod.SplitPaymentMethod)
                )
                // API errors go through two conversions to build a typed Error state; any other
                // Throwable is wrapped in WrappedCauseException with null as the second argument.
                if (e is ApiException) {
                    val transactionState = e.toTransactionState()
                    collector.emit(PaymentFlowState.Error(transactionState.toTransactionState()))
                } else {
                    collector.emit(PaymentFlowState.Error(PaymentException.WrappedCauseException(e), null))
                }
            }
        }
        // launch returns without waiting for the job, so the caller gets the shared state while
        // the new payment may not have emitted anything yet.
        return state
    }

    /**
     * Maps the method to its analytics type: card and split-with-card both give CARD, SBP gives
     * SBP.
     */
    private fun PaymentInteractor.UserPaymentMethod.toMetricaType(): PaymentMethod =
        when (this) {
            is PaymentInteractor.UserPaymentMethod.CardPaymentMethod -> PaymentMethod.CARD
            is PaymentInteractor.UserPaymentMethod.SbpPaymentMethod -> PaymentMethod.SBP
            is PaymentInteractor.UserPaymentMethod.SplitPaymentMethod.AuthorizedWithCard -> PaymentMethod.CARD
        }
}
