/*
 * Runs a card payment in two phases. startTransaction resolves the requested card if there is one,
 * loads the order, gathers a billing email when the order needs it, binds the session to the order
 * with the card method, and starts the transaction. pollTransaction then turns each backend step
 * into a state for the collector. The phases share nothing but the TransactionData that
 * startTransaction returns, so polling can only follow a successful start. Failures while loading,
 * binding or starting throw out of process, while polled error steps are emitted as states
 * instead.
 */
package card.processor

import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import app.auth.AuthFacade
import app.cashback.batch.CashbackBatchWorker
import app.orderdetails.OrderDetailsRepository
import app.pay.usecases.TokenUseCase
import app.pay.usecases.UseCaseRunner
import app.payment.method.PaymentMethod
import app.paymentcards.UserPaymentMethodsRepository
import app.support.awaitOrElse
import cards.CardId
import app.usecase.BackendUseCase
import app.payment3.PaymentFlowState
import app.payment3.TransactionDetails
import app.payment3.PaymentDetails
import app.payment3.toPaymentError
import app.payment3.toPaymentState
import app.payment3.toTransactionState
import app.token.OAuthToken
import app.session.SessionBindingParams
import paymentmethod.UserCard
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import metrics.ErrorReporter
import order.url.OrderByUrlDetails
import order.url.OrderByUrlParams
import pay.billingemail.GetBillingEmailUseCase
import payment.model.PaymentStep
import payment.model.AuthToken
import payment.interactor.PaymentInteractor.PlusTrial

/**
 * config, getCashbackUseCase, authFacade and getBillingEmailUseCase go only to the base class. The
 * remaining dependencies are used directly here.
 */
internal class CardTransactionProcessor(
    config: BaseConfig,
    getCashbackUseCase: CashbackBatchWorker,
    authFacade: AuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderRepository: OrderDetailsRepository,
    private val sessionBindingUseCase: BackendUseCase,
    private val startTransactionUseCase: TokenUseCase,
    private val pollTransactionUseCase: UseCaseRunner,
    private val metrica: ErrorReporter,
    private val userPaymentMethodsRepository: UserPaymentMethodsRepository,
) : TransactionProcessor<CardTransactionProcessor.Data>(
    config = config,
    getCashbackUseCase = getCashbackUseCase,
    authFacade = authFacade,
    getBillingEmailUseCase = getBillingEmailUseCase
) {

    /**
     * Sent with session binding so the order is bound to the card method.
     */
    private val paymentMethodType: PaymentMethod = PaymentMethod.CARD

    override suspend fun process(
        collector: FlowCollector<PaymentFlowState>,
        paymentUrl: String,
        data: Data,
        plusTrial: PlusTrial?,
    ) {
        // If the start throws, polling is never reached.
        val transactionData =
            startTransaction(collector, paymentUrl, data, plusTrial)
        pollTransaction(collector, transactionData)
    }

    private suspend fun startTransaction(
        collector: FlowCollector<PaymentFlowState>,
        paymentUrl: String,
        data: Data,
        plusTrial: PlusTrial?,
    ): TransactionData {
        val oAuthToken = data.oAuthToken
        // Prefer the card selected by default, otherwise look it up among all user cards
        val userCard = data.userCardId
            ?.let { cardId ->
                val paymentMethods = userPaymentMethodsRepository.getData(oAuthToken)
                    .awaitOrElse { error("CardTransactionProcessor: User payment methods load failed") }
                // payCard is checked first and wins on an id match without scanning userCards; for
                // example, with userCardId "a" and payCard id "a", payCard is used. When
                // userCardId is null the repository is not queried at all.
                if (paymentMethods.payCard?.cardId == cardId) {
                    paymentMethods.payCard
                } else {
                    // An unknown id yields a null card and a reported message, and the payment
                    // still proceeds without a card id.
                    paymentMethods.userCards.firstOrNull { it.cardId == cardId }
                        .also { card ->
                            if (card == null) {
                                metrica.reportMessage("CardTransactionProcessor: Not found card in list")
                            }
                        }
                }
            }

        // A failed order load throws with the base class's errorMessage and stops the payment
        // before any binding.
        val order = orderRepository.getData(
            OrderByUrlParams(
                paymentUrl = paymentUrl,
                oAuthToken = oAuthToken
            )
        ).awaitOrElse { error(errorMessage) }

        // The collector is passed in so the billing email step can work with the same flow.
        val billingEmail = if (order.isEmailRequired()) {
            processBillingEmail(collector, oAuthToken)
        } else {
            null
        }

        // getOrThrow makes a failed binding abort before any transaction is started.
        sessionBindingUseCase.execute(
            SessionBindingParams(order.checkoutOrderId, paymentMethodType, order.discountSlugs)
        ).getOrThrow()

        // The card id is wrapped in CardId only when a card was resolved. The flag built from
        // data.userCardId is true only when no id was requested, so a requested but unknown id
        // still passes false with a null card.
        val transaction = startTransactionUseCase.execute(
            PaymentDetails.PaymentDetailsV1(
                order.checkoutOrderId,
                PaymentDetails.PaymentMethod.CardPaymentMethod(userCard?.cardId?.let(::CardId)),
                defaultConfig,
                "",
                null,
                false,
                null,
                plusTrial?.isToggleAccepted,
                false,
                billingEmail,
                false,
                data.userCardId == null,
                oAuthToken,
            )
        ).getOrThrow()

        return TransactionData(
            transaction = transaction,
            oAuthToken = oAuthToken,
            userCard = userCard,
            order = order,
            plusTrial = plusTrial
        )
    }

    private suspend fun pollTransaction(
        collector: FlowCollector<PaymentFlowState>,
        data: TransactionData,
    ) {
        // Every polled step is reported to the collector; polling ends at the first final step
        pollTransactionUseCase.execute(
            AuthToken.AuthTokenV1(data.transaction.transactionId, data.oAuthToken)
        )
            .onEach { step ->
                when (step) {
                    is PaymentStep.ErrorState -> {
                        // The error event is sent inside also, before the state is emitted; the
                        // state is built through the base class with a null third argument.
                        collector.emit(
                            getAndSaveErrorState(
                                step.error.toTransactionState(),
                                data.order,
                                data.userCard,
                                null,
                                data.plusTrial
                            ).also { error ->
                                metrica.sendErrorEvent(error.exception.toPaymentError())
                            }
                        )
                    }

                    is PaymentStep.ThreeDSChallenge -> {
                        // The challenge URL is forwarded with an empty list as the second
                        // argument.
                        collector.emit(createChallengeState(step.challengeUrl, emptyList()))
                    }

                    else -> {
                        // Any other step is mapped with the order total and the currency code's
                        // name.
                        collector.emit(
                            step.toPaymentState(
                                orderAmount = data.order.cart.total,
                                currencyCode = data.order.currencyCode.name
                            )
                        )
                    }
                }
            }
            .filterIsInstance<PaymentStep.Idle>()
            .firstOrNull()
            ?: return

        // Reached only when an Idle step arrives; firstOrNull stops collecting there. Error steps
        // don't end the loop by themselves, and if the flow completes without Idle the method
        // returns with no success state.
        collector.emit(
            getAndSaveSuccessState(
                data.order,
                data.userCard,
                null,
                data.plusTrial
            )
        )
    }

    /**
     * A null userCardId means no specific card was requested; the token is used for every backend
     * call.
     */
    data class Data(
        val userCardId: String?,
        val oAuthToken: OAuthToken,
    )

    /**
     * Carries the start results into polling, so the order, card and trial details don't need to
     * be loaded again.
     */
    private data class TransactionData(
        val transaction: TransactionDetails,
        val oAuthToken: OAuthToken,
        val userCard: UserCard?,
        val order: OrderByUrlDetails,
        val plusTrial: PlusTrial?,
    )

}
