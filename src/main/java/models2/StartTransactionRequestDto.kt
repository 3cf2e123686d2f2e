package models2

import cards.CardId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of a new transaction. Null fields are left out (the requests encode with
 * explicitNulls = false).
 */
@Serializable
data class StartTransactionRequestDto(
    @SerialName("user_sbp_token_id") val userSbpTokenId: String? = null,
    @SerialName("user_info") val userInfo: BrowserDataDto,
    @SerialName("token_1p") val token1P: String,
    @SerialName("cashback") val sigInt: CashbackSigIntDto? = null,
    @SerialName("trust_payments_signature") val trustPaymentsSignature: String,
    @SerialName("card_id") val cardId: CardId? = null,
    @SerialName("is_credit_limit") val isCreditLimit: Boolean,
    @SerialName("is_prepayment") val isPrepayment: Boolean,
    @SerialName("is_iframeless") val isIFrameless: Boolean,
    @SerialName("preferred_card_payment_months") val preferredCardPaymentLenowMonths: Int? = null,
    @SerialName("billing") val billing: BillingContactDto? = null,
    @SerialName("is_new_card_payment") val isNewCardPayment: Boolean,
    @SerialName("anonymous_payment") val anonymousPaymentFlag: Boolean? = null,
    @SerialName("payment_method_type") val paymentMethodType: String? = null,
    @SerialName("displayed_discounts") val displayedDiscounts: List<String>? = null,
)
