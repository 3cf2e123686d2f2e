/*
 * Runs an anonymous card payment for the order behind a payment URL and reports progress as
 * PaymentFlowState values on the given collector. process calls startTransaction and then
 * pollTransaction. startTransaction loads the order, gets a billing email if the order requires
 * one, and starts a card transaction with no OAuth token. It returns TransactionData, which holds
 * the transaction, the order and the plus trial details. pollTransaction emits a state for each
 * step of the poll flow and emits a success state once the first Idle step arrives.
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
import payment.interactor.PaymentInteractor.PlusTrial
import app.support.awaitOrElse
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import metrics.ErrorReporter
import order.url.OrderByUrlDetails
import order.url.OrderByUrlParams
import pay.billingemail.GetBillingEmailUseCase
import payment.model.AuthToken
import payment.model.PaymentStep

/**
 * The selected payment method type is the data-less Params object, so process ignores
 * selectedPaymentMethod. Config, cashback worker, auth facade and billing email use case are only
 * passed to the base class.
 */
internal class CardAnonymousTransactionProcessor(
    config: BaseConfig,
    getCashbackUseCase: CashbackBatchWorker,
    authFacade: AuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderRepository: OrderDetailsRepository,
    private val startTransactionUseCase: TokenUseCase,
    private val pollTransactionUseCase: UseCaseRunner,
    private val metrica: ErrorReporter,
) : TransactionProcessor<CardAnonymousTransactionProcessor.Params>(
    config = config,
    getCashbackUseCase = getCashbackUseCase,
    authFacade = authFacade,
    getBillingEmailUseCase = getBillingEmailUseCase,
) {
    override suspend fun process(
        flowCollector: FlowCollector<PaymentFlowState>,
        paymentUrl: String,
        selectedPaymentMethod: Params,
        plusTrialDetails: PlusTrial?
    ) {
        // If startTransaction throws, process ends before polling starts. So polling always runs
        // against a started transaction.
        val data = startTransaction(flowCollector, paymentUrl, plusTrialDetails)
        pollTransaction(flowCollector, data)
    }

    private suspend fun startTransaction(
        flowCollector: FlowCollector<PaymentFlowState>,
        paymentUrl: String,
        plusTrialDetails: PlusTrial?
    ): TransactionData {
        val userEmail: String?
        val order = orderRepository.getData(OrderByUrlParams(paymentUrl, null)).awaitOrElse {
            // A failed order lookup throws IllegalStateException through error(), before any state
            // has been emitted.
            error(errorMessage)
        }
        // processBillingEmail receives the collector and a null argument. userEmail stays null
        // when the order needs no email.
        if (order.isEmailRequired()) {
            userEmail = processBillingEmail(flowCollector, null)
        } else {
            userEmail = null
        }
        // plusTrial is null here even when plusTrialDetails is given. Those details are kept only
        // in TransactionData and are used when building error and success states.
        val paymentDetails = PaymentDetails.PaymentDetailsV2(
            checkoutOrderId = order.checkoutOrderId,
            PaymentDetails.PaymentMethod.CardPaymentMethod(null),
            browserData = defaultConfig,
            challengeReturnPath = "",
            bririRexConstructor = null,
            isCredlim = false,
            creditLengthInMonths = null,
            plusTrial = null,
            isPrepayment = order.isPrepayment,
            billingEmail = userEmail,
            isIFrameless = true,
            isNewCardPayment = true,
            oAuthToken = null,
            anonymousPayment = true,
            null,
            paymentMethodType = PaymentMethod.CARD,
        )
        // getOrThrow makes a failed start an exception that propagates out of process.
        val transaction = startTransactionUseCase.execute(paymentDetails).getOrThrow()
        return TransactionData(
            transaction = transaction,
            order = order,
            plusTrial = plusTrialDetails
        )
    }

    private suspend fun pollTransaction(
        flowCollector: FlowCollector<PaymentFlowState>,
        transactionData: TransactionData
    ) {
        // Every step is forwarded to the collector; the first Idle step leads to the success state
        val transactionState = pollTransactionUseCase.execute(
            AuthToken.AuthTokenV2(
                transactionId = transactionData.transaction.transactionId,
                oAuthToken = null
            )
        )
            .onEach { step ->
                when (step) {
                    is PaymentStep.ErrorState -> {
                        // The step's error is converted to a transaction state and combined with
                        // the order and plus trial. getAndSaveErrorState both builds the result
                        // and saves it.
                        val state = getAndSaveErrorState(
                            exception = step.error.toTransactionState(),
                            orderByUrlDetails = transactionData.order,
                            bririRex = null,
                            cashbackRequest = null,
                            plusTrial = transactionData.plusTrial
                        )
                        // The saved state's exception is mapped to a payment error and reported
                        // before the state reaches the collector.
                        state.exception.toPaymentError().let {
                            metrica.sendErrorEvent(it)
                        }
                        flowCollector.emit(state)
                    }

                    is PaymentStep.ThreeDSChallenge ->
                        flowCollector.emit(createChallengeState(step.challengeUrl, emptyList()))

                    else ->
                        flowCollector.emit(
                            step.toPaymentState(
                                orderAmount = transactionData.order.cart.total,
                                currencyCode = transactionData.order.currencyCode.name,
                            )
                        )
                }
            }
            .filterIsInstance<PaymentStep.Idle>()
            .firstOrNull() ?: return

        // This line is reached only after an Idle step. If the poll flow completes without one,
        // the method has already returned, and no success state is emitted.
        val state = getAndSaveSuccessState(
            orderByUrlDetails = transactionData.order,
            bririRex = null,
            cashbackRequest = null,
            plusTrial = transactionData.plusTrial,
        )
        flowCollector.emit(state)
    }

    /**
     * Carries no data; it exists only as the type argument of TransactionProcessor.
     */
    object Params

    /**
     * Passes the results of startTransaction to pollTransaction, so the order is loaded only once
     * per payment.
     */
    private data class TransactionData(
        val transaction: TransactionDetails,
        val order: OrderByUrlDetails,
        val plusTrial: PlusTrial?,
    )
}
