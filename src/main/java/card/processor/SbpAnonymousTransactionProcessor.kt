/*
 * Runs an anonymous SBP payment as a sequence of PaymentFlowState emissions. process first calls
 * startTransaction, which loads the order for the payment URL, asks for a billing email only when
 * the order requires one, clears the stored bank choice and starts a backend transaction. It then
 * calls pollTransaction, which turns each polled PaymentStep into a UI state. The selectedBank
 * field links these steps: it is cleared at start, set by waitBankSelection from the first UI
 * event, and read when the success or error state is built. The order of the calls is fixed
 * because polling needs the transaction id and order that the start step returns.
 */
package card.processor

import app.auth.AuthFacade
import app.cashback.batch.CashbackBatchWorker
import app.orderdetails.OrderDetailsRepository
import app.pay.usecases.TokenUseCase
import app.pay.usecases.UseCaseRunner
import app.payment.method.PaymentMethod
import app.payment3.PaymentDetails
import app.payment3.PaymentFlowState
import app.payment3.TransactionDetails
import app.payment3.toPaymentError
import app.payment3.toPaymentState
import app.payment3.toTransactionState
import app.support.awaitOrElse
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
import payment.interactor.PaymentInteractor
import payment.model.AuthToken
import payment.model.PaymentStep
import payments.banks.AvailablePaymentsBank
import pay.billingemail.GetBillingEmailUseCase

/**
 * The base class receives the config, cashback, auth and billing-email dependencies; Options is an
 * empty marker object, so callers pass no settings of their own.
 */
internal class SbpAnonymousTransactionProcessor(
    config: BaseConfig,
    getCashbackUseCase: CashbackBatchWorker,
    authFacade: AuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderRepository: OrderDetailsRepository,
    private val startTransactionUseCase: TokenUseCase,
    private val pollTransactionUseCase: UseCaseRunner,
    private val metrica: ErrorReporter
) : TransactionProcessor<SbpAnonymousTransactionProcessor.Options>(
    config,
    getCashbackUseCase,
    authFacade,
    getBillingEmailUseCase
) {
    object Options

    /**
     * Holds what polling needs from the start step: the backend transaction, the order it was made
     * for, and the plus-trial value given to process.
     */
    private data class TransactionData(
        val transaction: TransactionDetails,
        val order: OrderByUrlDetails,
        val plusTrial: PaymentInteractor.PlusTrial?
    )

    /**
     * Volatile makes a bank written while collecting on one thread visible to reads on another; it
     * is null until the user picks a bank.
     */
    @Volatile
    private var selectedBank: AvailablePaymentsBank? = null

    private val paymentMethod = PaymentMethod.SBP

    /**
     * The fallback lambda throws IllegalStateException with errorMessage, so if awaitOrElse runs
     * it, processing stops before any transaction is started.
     */
    private suspend fun getOrderByUrlDetails(
        paymentUrl: String
    ): OrderByUrlDetails = orderRepository.getData(OrderByUrlParams(paymentUrl, null)).awaitOrElse(
        { error(errorMessage) }
    )

    private suspend fun FlowCollector<PaymentFlowState>.waitBankSelection(
        events: EventFlowHolder,
        step: PaymentStep.NewSbpTokenRequest
    ) {
        // Only one bank choice is taken per transaction; if a second token request arrives after a
        // bank is already set, the loading state is emitted instead of asking again.
        if (selectedBank != null) {
            emit(createLoadingState())
            return
        }
        emit(PaymentFlowState.NewSbpTokenRequest(step.qrUrl, step.trustPurchaseToken, events))
        // Suspends until the first event arrives on this holder; that bank is kept for the success
        // or error state, and the payment waits for the bank on the loading state.
        selectedBank = events.events.first()
        emit(createLoadingState())
    }

    private suspend fun FlowCollector<PaymentFlowState>.pollTransaction(
        transaction: TransactionData
    ) {
        // A new holder for each poll means only events sent during this run can answer the bank
        // prompt.
        val eventFlow = EventFlowHolder()
        pollTransactionUseCase
            .execute(AuthToken.AuthTokenV2(transaction.transaction.transactionId, null))
            .onEach {
                when (it) {
                    is PaymentStep.NewSbpTokenRequest -> waitBankSelection(eventFlow, it)
                    is PaymentStep.ThreeDSChallenge -> emit(createChallengeState(it.challengeUrl, listOf()))
                    is PaymentStep.ErrorState -> {
                        // Carries the chosen bank's payment request, or null when the error came
                        // before any bank was picked.
                        val bank = selectedBank?.buildPaymentRequest()
                        val errorState = getAndSaveErrorState(
                            it.error.toTransactionState(), 
                            transaction.order, 
                            bank, 
                            null, 
                            transaction.plusTrial
                        )
                        emit(errorState)
                        metrica.sendErrorEvent(errorState.exception.toPaymentError())
                    }

                    else -> emit(it.toPaymentState(transaction.order.cart.total, transaction.order.currencyCode.name))
                }
            }
            .filterIsInstance<PaymentStep.Idle>()
            .firstOrNull() ?: return
        // Reached only after an Idle step arrives; if the poll flow ends without one, firstOrNull
        // gives null, the function returns, and no success state is emitted.
        val bank = selectedBank?.buildPaymentRequest()
        val state = getAndSaveSuccessState(transaction.order, bank, null, transaction.plusTrial)
        emit(state)
    }

    private suspend fun FlowCollector<PaymentFlowState>.startTransaction(
        paymentUrl: String,
        plusTrial: PaymentInteractor.PlusTrial?
    ): TransactionData {
        val order = getOrderByUrlDetails(paymentUrl)
        val billingEmail = if (order.isEmailRequired()) processBillingEmail(this@startTransaction, null) else null
        // Cleared before each new transaction so that a bank from an earlier run does not skip
        // this run's bank prompt or appear in its result state.
        selectedBank = null
        val params = PaymentDetails.PaymentDetailsV2(
            checkoutOrderId = order.checkoutOrderId,
            paymentMethod = PaymentDetails.PaymentMethod.SbpPaymentMethod(null),
            browserData = defaultConfig,
            challengeReturnPath = "",
            bririRexConstructor = null,
            isCredlim = false,
            creditLengthInMonths = null,
            plusTrial = null,
            isPrepayment = order.isPrepayment,
            billingEmail = billingEmail,
            isIFrameless = true,
            isNewCardPayment = true,
            oAuthToken = null,
            anonymousPayment = true,
            discounts = null,
            paymentMethodType = paymentMethod
        )
        // getOrThrow rethrows a backend failure, so process ends with that exception and polling
        // never starts.
        val transaction = startTransactionUseCase.executeBackend(params).getOrThrow()
        return TransactionData(transaction, order, plusTrial)
    }

    override suspend fun process(
        flow: FlowCollector<PaymentFlowState>,
        paymentUrl: String,
        options: Options,
        plusTrial: PaymentInteractor.PlusTrial?
    ) {
        val transaction = flow.startTransaction(paymentUrl, plusTrial)
        flow.pollTransaction(transaction)
    }
}
