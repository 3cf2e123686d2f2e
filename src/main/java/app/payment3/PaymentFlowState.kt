/*
 * Models the states of a payment flow as a closed set: idle, loading, terminal outcomes (success,
 * error, cancelled, dismissed) and interactive challenges that carry the URLs, tokens, bridges or
 * budgets the UI needs to show them. Because the interface is sealed, a when over these states can
 * be exhaustive without an else branch.
 */
package app.payment3

import androidx.annotation.StringRes
import app.phone.Phone as PhoneNumber
import app.webbridge.YandexPayBridge
import billing.BillingEmailBridge
import cashback.SingleCashback
import checkout.model.Cart
import com.yandex.pay.inapps.base.api.MerchantData
import com.yandex.pay.inapps.base.api.Metadata
import com.yandex.pay.inapps.base.api.OrderId
import com.yandex.pay.inapps.core.finances.FinancialAmount
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.PaymentResultSuccessData
import currency.CurrencyCode
import domain.discount.Discounts
import events.flow.EventFlowHolder
import language.CoreStrings
import payment.model.TransactionId
import paymentmethod.CashbackRequest
import split.BririRex
import webview2.WebViewCookie

sealed interface PaymentFlowState {
    object Idle : PaymentFlowState
    /**
     * Both text ids default to the generic loading strings, so a bare Loading(), as the step
     * mapper builds it, shows the standard title and subtitle with the back button enabled.
     */
    data class Loading(
        @StringRes val titleTextId: Int = CoreStrings.loadingTitle,
        @StringRes val subTitleTextId: Int = CoreStrings.loadingSubtitle,
        val isBackButtonEnabled: Boolean = true,
    ) : PaymentFlowState

    data class Error(
        val exception: PaymentException,
        val transactionData: TransactionData? = null,
    ) : PaymentFlowState

    object Cancelled : PaymentFlowState
    object Dismissed : PaymentFlowState

    data class Success(
        val successData: PaymentResultSuccessData,
    ) : PaymentFlowState

    data class Fingerprinting(val url: String) : PaymentFlowState
    /**
     * Only challengeUrl is required; the step mapper sets nothing else, so headers, cookies and
     * JavaScript bridges stay empty unless another caller supplies them.
     */
    data class ThreeDSChallenge(
        val challengeUrl: String,
        val headers: Map<String, String> = emptyMap(),
        val cookies: List<WebViewCookie> = emptyList(),
        val postMessageJavascriptInterfaces: List<YandexPayBridge> = emptyList(),
    ) : PaymentFlowState

    data class NewSbpTokenRequest(
        val qrUrl: String,
        val trustPurchaseToken: String?,
        val bankSelectionBridge: EventFlowHolder?,
    ) : PaymentFlowState

    data class ElvaZoChallenge(
        val transactionId: TransactionId,
        val phone: PhoneNumber?,
        val retryBudget: Int,
        val submitBudget: Int,
        val secondsToRetry: Int?,
    ) : PaymentFlowState

    /**
     * Not a state itself, since it does not implement PaymentFlowState; it appears only as the
     * optional payload of Error, grouping the order, cart, merchant and cashback details of the
     * transaction.
     */
    data class TransactionData(
        val currencyCode: CurrencyCode,
        val orderId: OrderId,
        val cart: Cart,
        val merchantData: MerchantData,
        val metadata: Metadata?,
        val userPaymentMethod: CashbackRequest?,
        val cashback: SingleCashback?,
        val bririRex: BririRex?,
        val splitDiscount: Discounts.DiscountMethod?,
        val isPrepayment: Boolean,
        val isToggleEnable: Boolean?,
    )

    /**
     * currencyCode is a plain String here, unlike the CurrencyCode type in TransactionData; the
     * step mapper fills it and orderAmount from its own arguments rather than from the step.
     */
    data class AddNewCardChallenge(
        val isCardBindAvailable: Boolean,
        val purchaseToken: String,
        val orderAmount: FinancialAmount,
        val currencyCode: String,
    ) : PaymentFlowState

    data class BillingEmailRequest(
        val billingEmailBridge: BillingEmailBridge
    ) : PaymentFlowState
}
