/*
 * Builds the payment flow states that concrete payment processors emit, and leaves the payment
 * itself to each subclass's process method. Success and error states both carry transaction data
 * copied from the order details, the merchant config and the cashback worker's result. A 3-D
 * Secure challenge state carries the user's session as a cookie when the auth facade reports an
 * authorized user. When the order requires a billing e-mail, processBillingEmail first fetches it
 * with the token. If none comes back, it emits a request state and suspends until the user
 * answers.
 */
package card.processor

import app.token.AuthState
import app.token.OAuthToken
import app.auth.AuthFacade
import app.cashback.batch.CashbackBatchWorker
import app.payment3.BrowserData
import app.payment3.PaymentException
import app.payment3.PaymentFlowState
import app.payment3.PaymentFlowState.TransactionData
import app.paymentresult.toPaymentResult
import app.webbridge.YandexPayBridge
import webview2.WebViewCookie
import android.content.res.Resources
import paymentmethod.CashbackRequest
import paymentmethod.UserSbpToken
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import order.url.OrderByUrlDetails
import billing.BillingEmailBridge
import contacts.ContactFieldType
import pay.billingemail.GetBillingEmailUseCase
import payments.banks.AvailablePaymentsBank
import payment.interactor.PaymentInteractor.PlusTrial
import split.BririRex
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Subclasses fix PROCESSOR_DATA to the input their payment method needs. The injected use cases
 * are shared by the state builders below.
 */
internal abstract class TransactionProcessor<PROCESSOR_DATA>(
    private val config: BaseConfig,
    private val getCashbackUseCase: CashbackBatchWorker,
    private val authFacade: AuthFacade,
    private val getBillingEmailUseCase: GetBillingEmailUseCase
) {

    /**
     * Screen and window sizes both come from the system display metrics. They are read once, when
     * the processor is constructed, so later rotation or resizing is not reflected.
     */
    val defaultConfig = BrowserData(
        screenWidth = Resources.getSystem().displayMetrics.widthPixels,
        screenHeight = Resources.getSystem().displayMetrics.heightPixels,
        windowWidth = Resources.getSystem().displayMetrics.widthPixels,
        windowHeight = Resources.getSystem().displayMetrics.heightPixels,
        timezone = -180,
        screenColorDepth = 24,
        language = "ru",
        javaEnabled = false
    )

    /**
     * Pays by the method [data] describes and emits each state of the payment to [collector].
     */
    abstract suspend fun process(
        collector: FlowCollector<PaymentFlowState>,
        paymentUrl: String,
        data: PROCESSOR_DATA,
        plusTrial: PlusTrial?,
    )

    /**
     * The cause is a fresh empty Throwable, so this state carries no stack or message from a real
     * failure, only the THREEDS_ERROR reason code.
     */
    protected fun createThreeDsErrorState() = PaymentFlowState.Error(
        PaymentException.DeclinedException(
            Throwable(), PaymentException.DeclinedException.ReasonCode.THREEDS_ERROR, true
        )
    )

    /**
     * This suspends because the cashback worker runs on every call, also when cashbackRequest is
     * null. The TransactionData arguments are positional and must stay in the same order as in
     * getAndSaveSuccessState.
     */
    protected suspend fun getAndSaveErrorState(
        exception: PaymentException,
        orderByUrlDetails: OrderByUrlDetails,
        cashbackRequest: CashbackRequest?,
        bririRex: BririRex?,
        plusTrial: PlusTrial?
    ) = PaymentFlowState.Error(
        exception, TransactionData(
            orderByUrlDetails.currencyCode,
            orderByUrlDetails.orderId,
            orderByUrlDetails.cart,
            config.merchantData,
            orderByUrlDetails.metadata,
            cashbackRequest,
            getCashbackUseCase.execute(cashbackRequest),
            bririRex,
            orderByUrlDetails.discounts?.discountMethods?.splitDiscount,
            orderByUrlDetails.isPrepayment,
            plusTrial?.isToggleAccepted
        )
    )

    /**
     * This builds the same TransactionData as the error path, then converts it with
     * toPaymentResult before wrapping it in Success.
     */
    protected suspend fun getAndSaveSuccessState(
        orderByUrlDetails: OrderByUrlDetails,
        cashbackRequest: CashbackRequest?,
        bririRex: BririRex?,
        plusTrial: PlusTrial?
    ) = PaymentFlowState.Success(
        (
            TransactionData(
                orderByUrlDetails.currencyCode,
                orderByUrlDetails.orderId,
                orderByUrlDetails.cart,
                config.merchantData,
                orderByUrlDetails.metadata,
                cashbackRequest,
                getCashbackUseCase.execute(cashbackRequest),
                bririRex,
                orderByUrlDetails.discounts?.discountMethods?.splitDiscount,
                orderByUrlDetails.isPrepayment,
                plusTrial?.isToggleAccepted
            )
        ).toPaymentResult()
    )

    protected fun createLoadingState() = PaymentFlowState.Loading()

    protected fun createDefaultErrorState() =
        PaymentFlowState.Error(PaymentException.WrappedCauseException(Throwable()))

    protected fun createChallengeState(
        challengeUrl: String,
        postMessageJavascriptInterfaces: List<YandexPayBridge>
    ): PaymentFlowState {
        // The auth state is read at the moment the challenge is created, so a login or logout
        // after that does not change the cookies.
        val authState = authFacade.authState
        // An authorized user's session is passed to the challenge page as a cookie
        val cookies = when (authState) {
            is AuthState.Authorized -> listOf(
                WebViewCookie(
                    challengeUrl, "Session_id=OAUTH_PREFIX${authState.token}"
                )
            )

            else -> emptyList()
        }

        // No extra headers are sent to the challenge page. The session travels only in the cookie
        // list, which is empty for an unauthorized user.
        return PaymentFlowState.ThreeDSChallenge(
            challengeUrl = challengeUrl,
            headers = emptyMap(),
            cookies = cookies,
            postMessageJavascriptInterfaces = postMessageJavascriptInterfaces
        )
    }

    protected fun OrderByUrlDetails.isEmailRequired() =
        requiredFields.billingFields.contains(ContactFieldType.EMAIL)

    // Without a stored e-mail the user is asked for one and the first answer is returned
    protected suspend fun processBillingEmail(flow: FlowCollector<PaymentFlowState>, token: OAuthToken?): String? {
        // Without a token nothing is fetched, and the user is always asked.
        val fetchedResult =
            token?.let { getBillingEmailUseCase.execute(it) }
        val result = BillingEmailBridge()
        if (fetchedResult != null) return fetchedResult
        flow.emit(PaymentFlowState.BillingEmailRequest(result))
        // This suspends until the bridge's emailFlow emits. Only the first value is taken, and any
        // later answers are ignored.
        return result.emailFlow.first()
    }

    /**
     * The bank's English and Russian member names and its logo are copied into the token.
     */
    protected fun AvailablePaymentsBank.buildPaymentRequest(): UserSbpToken {
        return UserSbpToken(
            token = "",
            bank = UserSbpToken.Bank(
                nameEn = data.memberName,
                nameRu = data.memberNameRus
            ),
            bankLogo = bankLogo
        )
    }

    /**
     * This shared message is exposed to subclasses through the companion.
     */
    companion object {
        @JvmStatic
        protected val errorMessage = "Got null instead of OrderByUrlDetails"
    }
}
