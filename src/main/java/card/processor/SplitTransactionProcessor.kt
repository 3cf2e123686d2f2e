/*
 * Runs a split payment for one card: it loads the order by its payment URL, asks for a billing
 * email only when the order needs one, binds the session to the split method, starts a backend
 * transaction, then polls that transaction while listening for split post-messages. Control goes
 * from process to startTransaction and then to pollTransaction, whose combined flow sends each
 * pair of backend step and message to one of two handlers or emits an error itself. Callers see
 * results only through states emitted on the given FlowCollector. Polling ends when the current
 * coroutine context is cancelled, and pollTransaction catches the resulting CancellationException.
 */
package card.processor

import app.auth.AuthFacade
import pay.billingemail.GetBillingEmailUseCase
import paymentmethod.UserCard
import app.cashback.batch.CashbackBatchWorker
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import language.CoreStrings
import metrics.ErrorReporter
import order.url.OrderByUrlDetails
import order.url.OrderByUrlParams
import app.orderdetails.OrderDetailsRepository
import app.payment3.PaymentDetails
import app.payment3.PaymentException
import app.payment3.PaymentFlowState
import app.payment3.TransactionDetails
import app.payment3.toPaymentError
import app.payment3.toPaymentState
import app.payment3.toTransactionState
import app.payment.method.PaymentMethod
import payment.interactor.PaymentInteractor.PlusTrial
import payment.model.AuthToken
import payment.model.PaymentStep
import postmessage.SplitPostMessage.Type as SplitPostMessageType
import postmessage.toPaymentFailure
import payment.resolver.ValueResolver
import app.session.SessionBindingParams
import app.usecase.BackendUseCase
import split.BririRex
import app.seldemex.SeldeMexHandler
import bririrex.getConstructorName
import app.support.awaitOrElse
import cards.CardId
import app.token.OAuthToken
import app.pay.usecases.TokenUseCase
import app.pay.usecases.UseCaseRunner

/**
 * The first four constructor arguments go only to the base TransactionProcessor; the rest are kept
 * for the order lookup, session binding, transaction start, polling, message handling and error
 * reporting.
 */
internal class SplitTransactionProcessor(
    config: BaseConfig,
    getCashbackUseCase: CashbackBatchWorker,
    authFacade: AuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val sessionBindingUseCase: BackendUseCase,
    private val startTransactionUseCase: TokenUseCase,
    private val pollTransactionUseCase: UseCaseRunner,
    private val serializer: ValueResolver,
    private val metrica: ErrorReporter,
) : TransactionProcessor<SplitTransactionProcessor.Data>(
    config,
    getCashbackUseCase,
    authFacade,
    getBillingEmailUseCase,
) {
    /**
     * Fixed split method sent with the session binding, so every transaction from this processor
     * is bound as a split payment.
     */
    private val splitMode = PaymentMethod.SPLIT

    /**
     * Caller input: the card's cardId picks the payment card, bririRex.constructorId gives the
     * constructor name, and oAuthToken is reused for the order lookup, the payment details and the
     * polling request.
     */
    data class Data(
        val bririRex: BririRex,
        val userCard: UserCard,
        val oAuthToken: OAuthToken
    )

    override suspend fun process(
        flow: FlowCollector<PaymentFlowState>,
        paymentUrl: String,
        processInput: Data,
        plusTrial: PlusTrial?,
    ) {
        /**
         * Start must finish before polling; a failure there is thrown out of process, because only
         * pollTransaction catches CancellationException.
         */
        val transactionData = startTransaction(flow, paymentUrl, processInput, plusTrial)
        pollTransaction(flow, transactionData)
    }

    /**
     * Bundles the started transaction with everything the polling handlers need to build and save
     * success or error states.
     */
    private data class TransactionData(
        val transaction: TransactionDetails,
        val oAuthToken: OAuthToken,
        val order: OrderByUrlDetails,
        val userCard: UserCard,
        val bririRex: BririRex,
        val plusTrial: PlusTrial?,
    )

    private suspend fun startTransaction(
        flow: FlowCollector<PaymentFlowState>,
        paymentUrl: String,
        processInput: Data,
        plusTrial: PlusTrial?
    ): TransactionData {

        val oAuthToken = processInput.oAuthToken
        val bririRex = processInput.bririRex
        val userCard = processInput.userCard

        /**
         * If the order can't be loaded, error throws an IllegalStateException with the inherited
         * errorMessage, so nothing is bound or started.
         */
        val order = orderDetailsRepository.getData(OrderByUrlParams(paymentUrl, oAuthToken))
            .awaitOrElse { error(errorMessage) }

        /**
         * When the order needs no email, null is passed as billingEmail in the payment details.
         */
        val billingEmail = if (order.isEmailRequired()) {
            processBillingEmail(flow, oAuthToken)
        } else null

        val params = SessionBindingParams(
            checkoutOrderId = order.checkoutOrderId,
            paymentMethod = splitMode,
            discountSlugList = order.discountSlugs,
        )
        /**
         * getOrThrow turns a failed binding into an exception, so a transaction is never started
         * for an unbound session.
         */
        sessionBindingUseCase.executeBackend(params).getOrThrow()

        /**
         * Pays with the user's saved card in iframeless mode; all credit, prepayment-independent
         * and new-card options are fixed here, and only isPrepayment and billingEmail come from
         * the order and the earlier step.
         */
        val paymentDetails = PaymentDetails.PaymentDetailsV1(
            checkoutOrderId = order.checkoutOrderId,
            paymentMethod = PaymentDetails.PaymentMethod.CardPaymentMethod(CardId(userCard.cardId)),
            browserData = defaultConfig,
            challengeReturnPath = "",
            bririRexConstructor = getConstructorName(bririRex.constructorId),
            isCredlim = false,
            creditLengthInMonths = null,
            plusTrial = null,
            isPrepayment = order.isPrepayment,
            billingEmail = billingEmail,
            isIFrameless = true,
            isNewCardPayment = false,
            oAuthToken = oAuthToken
        )

        val transaction = startTransactionUseCase.executeBackend(paymentDetails).getOrThrow()
        /**
         * plusTrial is carried along so the later success and error states can include it.
         */
        return TransactionData(transaction, oAuthToken, order, userCard, bririRex, plusTrial)
    }

    private suspend fun pollTransaction(
        flow: FlowCollector<PaymentFlowState>,
        transactionData: TransactionData,
    ) {
        try {

            // One handler per polling run: its splitMessageFlow is the second input of combine,
            // and the same instance is handed to createChallengeState during a 3-DS step.
            val seldeMexHandler = SeldeMexHandler(serializer)
            // combine runs the lambda only after both flows have emitted once, then again whenever
            // either emits, each time with the latest value of the other. For example, a SUCCESS
            // message that arrives while the last step is still pending produces a loading state,
            // and the next polled step re-runs the SUCCESS branch.
            val pollingFlow = pollTransactionUseCase.execute(
                AuthToken.AuthTokenV1(
                    transactionId = transactionData.transaction.transactionId,
                    oAuthToken = transactionData.oAuthToken,
                ),
            ).combine(seldeMexHandler.splitMessageFlow) { state, message ->
                when (message?.type) {
                    // The split page reported success, but the backend step decides the outcome:
                    // Idle succeeds, ErrorState fails, and anything else keeps waiting.
                    SplitPostMessageType.SUCCESS -> {
                        waitFinishSplitBackendPolling(
                            flow = flow,
                            state = state,
                            order = transactionData.order,
                            userCard = transactionData.userCard,
                            bririRex = transactionData.bririRex,
                            plusTrial = transactionData.plusTrial,
                        )
                    }
                    // Both message types become a non-retryable decline with an acquiring-error
                    // reason, whatever the backend step is.
                    SplitPostMessageType.REPAYMENT,
                    SplitPostMessageType.FAIL_SCORING -> {
                        val exception = PaymentException.DeclinedException(
                            cause = Throwable(),
                            reasonCode = PaymentException.DeclinedException.ReasonCode.TRANSACTION_ACQUIRING_ERROR,
                            retryable = false,
                        )
                        flow.emit(
                            getAndSaveErrorState(
                                exception = exception,
                                orderByUrlDetails = transactionData.order,
                                cashbackRequest = transactionData.userCard,
                                bririRex = transactionData.bririRex,
                                plusTrial = transactionData.plusTrial,
                            )
                        )
                        // Cancelling stops collect; the CancellationException is swallowed by the
                        // catch below, so this error state is the last one emitted.
                        currentCoroutineContext().cancel()
                    }
                    SplitPostMessageType.CANCELLED -> {
                        // A payload errorType is mapped to a specific failure and saved. Without a
                        // payload or errorType, the fallback is the generic 3-DS error state.
                        val errorState = message.payload?.errorType?.let {
                            getAndSaveErrorState(
                                exception = it.toPaymentFailure(),
                                orderByUrlDetails = transactionData.order,
                                cashbackRequest = transactionData.userCard,
                                bririRex = transactionData.bririRex,
                                plusTrial = transactionData.plusTrial,
                            )
                        } ?: createThreeDsErrorState()
                        flow.emit(errorState)
                        currentCoroutineContext().cancel()
                    }
                    else -> {
                        // Covers a null message and any other type: the emitted state follows the
                        // backend step alone.
                        processSplitBackendPolling(
                            flow = flow,
                            state = state,
                            challengeHandler = seldeMexHandler,
                            order = transactionData.order,
                            userCard = transactionData.userCard,
                            bririRex = transactionData.bririRex,
                            plusTrial = transactionData.plusTrial
                        )
                    }
                }
            }
            // The terminal collect has no action of its own; all output comes from the emits
            // inside the lambda. It returns when the polling flow completes or throws when the
            // context is cancelled.
            pollingFlow.collect()
        } catch (ignored: CancellationException) {
            // polling is finished by cancelling the coroutine context
        }
    }

    /**
     * Maps one backend step to one emitted state. No branch cancels, so polling goes on after each
     * emit, including after a success state.
     */
    private suspend fun processSplitBackendPolling(
        flow: FlowCollector<PaymentFlowState>,
        state: PaymentStep,
        challengeHandler: SeldeMexHandler,
        order: OrderByUrlDetails,
        userCard: UserCard,
        bririRex: BririRex,
        plusTrial: PlusTrial?,
    ) {

        // The challenge state carries the challenge URL and the shared message handler. The early
        // return keeps this step out of the when below.
        if (state is PaymentStep.ThreeDSChallenge) {
            flow.emit(createChallengeState(state.challengeUrl, listOf(challengeHandler)))
            return
        }

        flow.emit(
            when (state) {
                PaymentStep.Idle -> {
                    getAndSaveSuccessState(order, userCard, bririRex, plusTrial)
                }
                is PaymentStep.ErrorState -> {
                    val exception = state.error.toTransactionState()
                    getAndSaveErrorState(
                        exception = exception,
                        orderByUrlDetails = order,
                        cashbackRequest = userCard,
                        bririRex = bririRex,
                        plusTrial = plusTrial,
                    )
                }
                else -> {
                    // Remaining steps are turned into payment states using the order's cart total
                    // and the currency code's name.
                    state.toPaymentState(order.cart.total, order.currencyCode.name)
                }
            }
        )
    }

    /**
     * Used once a SUCCESS message has arrived: terminal steps emit a final state and cancel
     * polling, while non-terminal steps only show loading.
     */
    private suspend fun waitFinishSplitBackendPolling(
        flow: FlowCollector<PaymentFlowState>,
        state: PaymentStep,
        order: OrderByUrlDetails,
        userCard: UserCard,
        bririRex: BririRex,
        plusTrial: PlusTrial?,
    ) {
        when (state) {
            PaymentStep.Idle -> {
                flow.emit(getAndSaveSuccessState(order, userCard, bririRex, plusTrial))
                currentCoroutineContext().cancel()
            }
            is PaymentStep.ErrorState -> {
                val exception = state.error.toTransactionState()
                val errorState = getAndSaveErrorState(exception, order, userCard, bririRex, plusTrial)
                flow.emit(errorState)
                // This is the only path that reports the error to metrics; the other error paths
                // only emit and save the state.
                metrica.sendErrorEvent(errorState.exception.toPaymentError())
                currentCoroutineContext().cancel()
            }
            else -> {
                flow.emit(PaymentFlowState.Loading(CoreStrings.LOADING_TITLE, CoreStrings.LOADING_MESSAGE, false))
            }
        }
    }
}
