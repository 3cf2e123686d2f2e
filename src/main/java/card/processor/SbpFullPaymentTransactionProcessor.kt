/*
 * Runs a full SBP payment: it loads the order by its payment URL, collects a billing email when
 * the order needs one, binds a session for the SBP method, looks up the user's saved SBP token if
 * one was passed, and starts a backend transaction. It then polls that transaction and turns each
 * step into PaymentFlowState values emitted to the caller's collector. On a new-token request it
 * pauses until a bank choice arrives through an EventFlowHolder. The chosen bank is kept in the
 * session field, which later builds the cashback request for the success or error state.
 * startTransaction must finish before pollTransaction, because polling needs the transaction id it
 * returns.
 */
package card.processor

import app.auth.AuthFacade
import app.cashback.batch.CashbackBatchWorker
import app.orderdetails.OrderDetailsRepository
import app.paymentcards.UserPaymentMethodsRepository
import app.payment.method.PaymentMethod
import app.payment3.PaymentDetails
import app.payment3.PaymentFlowState
import app.payment3.TransactionDetails
import app.payment3.toTransactionState
import app.payment3.toPaymentError
import app.payment3.toPaymentState
import app.session.SessionBindingParams
import app.usecase.BackendUseCase
import app.support.awaitOrElse
import app.token.OAuthToken
import app.pay.usecases.TokenUseCase
import app.pay.usecases.UseCaseRunner
import cards.SbpTokenId
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import events.flow.EventFlowHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import metrics.ErrorReporter
import order.url.OrderByUrlDetails
import order.url.OrderByUrlParams
import pay.billingemail.GetBillingEmailUseCase
import payment.model.AuthToken
import payment.model.PaymentStep
import payments.banks.AvailablePaymentsBank
import payment.interactor.PaymentInteractor.PlusTrial

/**
 * Only the first four dependencies go to the base processor; the rest are kept for the start and
 * poll steps.
 */
internal class SbpFullPaymentTransactionProcessor(
    baseConfig: BaseConfig,
    getCashbackUseCase: CashbackBatchWorker,
    authFacade: AuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderRepository: OrderDetailsRepository,
    private val sessionBindingUseCase: BackendUseCase,
    private val startTransactionUseCase: TokenUseCase,
    private val pollTransactionUseCase: UseCaseRunner,
    private val metrica: ErrorReporter,
    private val userPaymentMethodsRepository: UserPaymentMethodsRepository,
) : TransactionProcessor<SbpFullPaymentTransactionProcessor.AuthData>(
    config = baseConfig,
    getCashbackUseCase = getCashbackUseCase,
    authFacade = authFacade,
    getBillingEmailUseCase = getBillingEmailUseCase,
) {

    /**
     * Written in waitBankSelection and read while polling, possibly on different threads, so
     * Volatile keeps the write visible; null means no bank has been chosen for the current
     * payment.
     */
    @Volatile
    private var session: AvailablePaymentsBank? = null

    private val paymentMethod: PaymentMethod = PaymentMethod.SBP

    /**
     * A null userSbpTokenId means paying without a saved token; otherwise it must match one of the
     * user's stored SBP tokens or the start fails.
     */
    internal data class AuthData(
        val userSbpTokenId: String?,
        val oAuthToken: OAuthToken,
    )

    /**
     * Carries everything polling needs from the start step, so the order and token are not loaded
     * again.
     */
    private data class TransactionData(
        val transaction: TransactionDetails,
        val oAuthToken: OAuthToken,
        val order: OrderByUrlDetails,
        val plusTrial: PlusTrial?,
    )

    override suspend fun process(
        flow: FlowCollector<PaymentFlowState>,
        paymentUrl: String,
        authData: AuthData,
        plusTrial: PlusTrial?,
    ) {
        /**
         * Any exception thrown while starting propagates out of process, and polling never begins.
         */
        val transaction = startTransaction(
            flow = flow,
            paymentUrl = paymentUrl,
            authData = authData,
            plusTrial = plusTrial,
        )
        pollTransaction(
            flow = flow,
            transactionData = transaction,
        )
    }

    private suspend fun startTransaction(
        flow: FlowCollector<PaymentFlowState>,
        paymentUrl: String,
        authData: AuthData,
        plusTrial: PlusTrial?,
    ): TransactionData {
        val oAuthToken = authData.oAuthToken
        // A failed order load throws IllegalStateException with errorMessage, which aborts the
        // whole payment.
        val order = orderRepository
            .getData(OrderByUrlParams(paymentUrl, oAuthToken))
            .awaitOrElse { error(errorMessage) }

        val billingEmail: String? = if (order.isEmailRequired()) {
            processBillingEmail(
                flow = flow,
                token = oAuthToken,
            )
        } else {
            null
        }

        // Cleared before binding so a bank picked in an earlier run is not reused; otherwise
        // waitBankSelection would skip the bank prompt and show only loading.
        session = null
        val sessionBindingParams = SessionBindingParams(
            checkoutOrderId = order.checkoutOrderId,
            paymentMethod = paymentMethod,
            discountSlugList = order.discountSlugs
        )
        // getOrThrow rethrows a binding failure, so no transaction is started for an unbound
        // session.
        sessionBindingUseCase.executeBackend(sessionBindingParams).getOrThrow()

        val userSbpToken = if (authData.userSbpTokenId == null) {
            null
        } else {
            val methods = userPaymentMethodsRepository
                .getData(oAuthToken)
                .awaitOrElse(
                    onFailure = {
                        error("SbpFullPaymentTransactionProcessor: User payment methods load failed")
                    }
                )
            // Tokens are matched by exact string equality; a missing token throws
            // IllegalStateException instead of quietly paying without it.
            methods
                .userSbpTokens
                .find { it.token == authData.userSbpTokenId }
                ?: error("SbpFullPaymentTransactionProcessor: User token not found in list")
        }

        // userSbpTokenId is set only when a saved token was found, and plusTrial becomes null when
        // no trial offer was passed.
        val startParams = PaymentDetails.PaymentDetailsV1(
            checkoutOrderId = order.checkoutOrderId,
            paymentMethod = PaymentDetails.PaymentMethod.SbpPaymentMethod(
                userSbpTokenId = userSbpToken?.token?.let(::SbpTokenId),
            ),
            billingEmail = billingEmail,
            browserData = defaultConfig,
            challengeReturnPath = "",
            bririRexConstructor = null,
            isNewCardPayment = false,
            isCredlim = false,
            creditLengthInMonths = null,
            plusTrial = plusTrial?.isToggleAccepted,
            isPrepayment = false,
            isIFrameless = false,
            oAuthToken = oAuthToken,
        )
        val transaction = startTransactionUseCase
            .executeBackend(startParams)
            .getOrThrow()
        return TransactionData(transaction, oAuthToken, order, plusTrial)
    }

    private suspend fun pollTransaction(
        flow: FlowCollector<PaymentFlowState>,
        transactionData: TransactionData,
    ) {
        val eventFlowHolder = EventFlowHolder()

        // onEach emits UI states as a side effect of collection, and the filter passes only Idle
        // steps on to firstOrNull below.
        val pollFlow = pollTransactionUseCase.execute(
            params = AuthToken.AuthTokenV1(
                transactionId = transactionData.transaction.transactionId,
                oAuthToken = transactionData.oAuthToken,
            ),
        ).onEach { step ->
            when (step) {
                is PaymentStep.NewSbpTokenRequest -> {
                    // Suspends collection of the poll flow, so no further steps are handled until
                    // a bank is chosen or the bank was already chosen.
                    waitBankSelection(
                        flow = flow,
                        eventFlowHolder = eventFlowHolder,
                        step = step,
                    )
                }
                is PaymentStep.ErrorState -> {
                    val exception = step.error.toTransactionState()
                    // Without a chosen bank the cashback request is null.
                    val userSbpToken = session?.buildPaymentRequest()
                    val error = getAndSaveErrorState(
                        exception = exception,
                        orderByUrlDetails = transactionData.order,
                        cashbackRequest = userSbpToken,
                        bririRex = null,
                        plusTrial = transactionData.plusTrial,
                    )
                    flow.emit(error)
                    // The error is reported only after it has been emitted to the UI.
                    metrica.sendErrorEvent(error.exception.toPaymentError())
                }
                is PaymentStep.ThreeDSChallenge -> {
                    flow.emit(
                        createChallengeState(
                            challengeUrl = step.challengeUrl,
                            postMessageJavascriptInterfaces = emptyList(),
                        )
                    )
                }
                else -> {
                    // Every other step, Idle included, is mapped with the order total and currency
                    // code before it is emitted.
                    val state = step.toPaymentState(
                        orderAmount = transactionData.order.cart.total,
                        currencyCode = transactionData.order.currencyCode.name,
                    )
                    flow.emit(state)
                }
            }
        }
            .filterIsInstance<PaymentStep.Idle>()

        // firstOrNull collects until the first Idle step and then stops polling. For the steps
        // NewSbpTokenRequest, Processing, Idle the collector gets the bank prompt, loading, the
        // mapped Processing state, the mapped Idle state and finally success. If the flow ends
        // without Idle, no success state is emitted.
        pollFlow.firstOrNull()
            ?.let {
                val userSbpToken = session?.buildPaymentRequest()
                val success = getAndSaveSuccessState(
                    orderByUrlDetails = transactionData.order,
                    cashbackRequest = userSbpToken,
                    bririRex = null,
                    plusTrial = transactionData.plusTrial,
                )
                flow.emit(success)
            }
    }

    private suspend fun waitBankSelection(
        flow: FlowCollector<PaymentFlowState>,
        eventFlowHolder: EventFlowHolder,
        step: PaymentStep.NewSbpTokenRequest,
    ) {
        // A bank was already chosen: only show loading
        if (session != null) {
            // A second token request in the same payment only shows loading and keeps the bank
            // already chosen.
            flow.emit(createLoadingState())
            return
        }

        flow.emit(
            PaymentFlowState.NewSbpTokenRequest(
                qrUrl = step.qrUrl,
                trustPurchaseToken = step.trustPurchaseToken,
                bankSelectionBridge = eventFlowHolder,
            )
        )

        // first() suspends until the bank-selection bridge delivers a choice, and that bank
        // becomes the session used for the cashback request.
        session = eventFlowHolder.events.first()
        flow.emit(createLoadingState())
    }
}
