package card.processor

import app.token.AuthState
import app.token.OAuthToken
import app.auth.AuthFacade
import app.cashback.batch.CashbackBatchWorker
import app.payment3.BrowserData
import app.payment3.PaymentException
import app.payment3.PaymentFlowState
import app.payment3.PaymentFlowState.TransactionData
import app.paymentresult.PaymentResultMapper
import app.webbridge.YandexPayBridge
import webview2.WebViewCookie
import app.model.BankLogo
import app.model.CashbackRequest
import app.model.UserSbpToken
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import language.CoreStrings
import order.url.OrderByUrlDetails
import pay.billingemail.BillingEmailBridge
import pay.billingemail.ContactFieldType
import pay.billingemail.GetBillingEmailUseCase
import payments.banks.AvailablePaymentsBank
import plus.PlusOffer.PlusTrial
import split.BririRex
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

abstract class TransactionProcessor<PROCESSOR_DATA>(
    private val config: BaseConfig,
    private val getCashbackUseCase: CashbackBatchWorker,
    private val authFacade: AuthFacade,
    private val getBillingEmailUseCase: GetBillingEmailUseCase
) {

    val defaultConfig = BrowserData(
        timerDelay = 1000,
        timerPeriod = 1000,
        statusRequestDelay = 1000,
        statusRequestPeriod = 1000,
        timezone = -180,
        statusRequestTimeout = 30,
        language = "ru",
        embeddedRedirectDisabled = false
    )

    protected fun createThreeDsErrorState() = PaymentFlowState.Error(
        PaymentException.DeclinedException(
            Throwable(), PaymentException.DeclinedException.ReasonCode.THREEDS_ERROR, true
        )
    )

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
            getCashbackUseCase(cashbackRequest),
            bririRex,
            orderByUrlDetails.discounts?.discountMethods?.splitDiscount,
            orderByUrlDetails.isPrepayment,
            plusTrial?.isToggleAccepted
        )
    )

    protected suspend fun getAndSaveSuccessState(
        orderByUrlDetails: OrderByUrlDetails,
        cashbackRequest: CashbackRequest?,
        bririRex: BririRex?,
        plusTrial: PlusTrial?
    ) = PaymentFlowState.Success(
        PaymentResultMapper.toPaymentResult(
            TransactionData(
                orderByUrlDetails.currencyCode,
                orderByUrlDetails.orderId,
                orderByUrlDetails.cart,
                config.merchantData,
                orderByUrlDetails.metadata,
                cashbackRequest,
                getCashbackUseCase(cashbackRequest),
                bririRex,
                orderByUrlDetails.discounts?.discountMethods?.splitDiscount,
                orderByUrlDetails.isPrepayment,
                plusTrial?.isToggleAccepted
            )
        )
    )

    protected fun createDefaultErrorState() =
        PaymentFlowState.Loading(CoreStrings.defaultErrorTitle, CoreStrings.defaultErrorDescription, true)

    protected fun createChallengeState(
        challengeUrl: String,
        postMessageJavascriptInterfaces: List<YandexPayBridge>
    ): PaymentFlowState {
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

        return PaymentFlowState.ThreeDSChallenge(
            threeDSProcessUrl = challengeUrl,
            postParams = emptyMap(),
            cookies = cookies,
            postMessageJavascriptInterfaces = postMessageJavascriptInterfaces
        )
    }

    protected fun OrderByUrlDetails.isEmailRequired() =
        requiredFields.contactFields.contains(ContactFieldType.EMAIL)

    // Without a stored e-mail the user is asked for one and the first answer is returned
    protected suspend fun processBillingEmail(flow: FlowCollector<PaymentFlowState>, token: OAuthToken?): String? {
        val fetchedResult =
            token?.let { getBillingEmailUseCase(it) }
        val result = BillingEmailBridge()
        if (fetchedResult != null) return fetchedResult
        flow.emit(PaymentFlowState.BillingEmailRequest(result))
        return result.emailFlow.first()
    }

    protected fun AvailablePaymentsBank.buildPaymentRequest(): UserSbpToken {
        return UserSbpToken(
            id = UserSbpToken.Id(
                ""
            ),
            paymentTokenId = "",
            type = UserSbpToken.Type(
                data.type
            ),
            bank = UserSbpToken.Bank(
                name = data.name,
                logoUrl = data.logoUrl
            ),
            bririRex = data.bririRex,
            bankLogo = BankLogo(
                imageBase64 = null, url = bankLogo
            )
        )
    }

    companion object {
        @JvmStatic
        protected val errorMessage = "Got null instead of OrderByUrlDetails"
    }
}
