package app.paymentresult

import app.payment3.PaymentFlowState
import checkout.model.CartItem
import checkout.model.Discount
import com.yandex.pay.inapps.core.finances.FinancialAmount
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.PaymentResultSuccessData
import payment.details.PaymentDetailsResult
import paymentmethod.BankLogo
import paymentmethod.CardNetwork
import paymentmethod.UserCard
import paymentmethod.UserSbpToken
import paymentmethod.YaTransferBankData
import split.SplitPayment

/**
 * Преобразование результата оплаты в презентационную модель успешной оплаты.
 */
fun PaymentFlowState.PaymentResult.toPaymentResult(): PaymentResultSuccessData {
    // The split-checkout result is flagged isSplitCheckoutPay. The subscription info for cashback
    // is always empty. The loan is set only when a split plan exists. card and sbpToken are filled
    // only when the payment method has the matching type.
    return PaymentResultSuccessData(
        orderId = orderId,
        currencyCode = currencyCode,
        merchant = merchantData.merchant.name,
        cart = PaymentResultSuccessData.Cart(
            items = cart.items.toCartItems(),
            discounts = cart.discounts?.toFinancialAmounts(),
            total = cart.total,
        ),
        isPrepayment = isPrepayment,
        cashback = PaymentResultSuccessData.Cashback(
            value = cashback?.cashback?.amount,
            plusUser = PaymentResultSuccessData.PlusUserSubscribeInfo(null, null),
        ),
        discount = splitDiscount?.amount,
        loan = bririRex?.let { bririRex ->
            PaymentResultSuccessData.BririRex(
                constructorId = bririRex.constructorId,
                fee = bririRex.fee,
                loan = bririRex.loan,
                payments = bririRex.payments.toPayments(),
                isFirstPayRequired = bririRex.isFirstPayRequired,
                termInMonths = bririRex.termInMonths,
                paletteOverlayCounts = bririRex.paletteOverlay?.counts,
            )
        },
        isTinkoffPayLoginChecked = isToggleEnable,
        card = (userPaymentMethod as? UserCard)?.let { card ->
            PaymentResultSuccessData.UserCard(
                cardNetwork = card.network,
                cardLastFourDigits = card.lastFourDigits,
                bankLogo = card.bankLogo?.toBankLogo(),
                bankData = card.bankData.toBankData(),
            )
        },
        sbpToken = (userPaymentMethod as? UserSbpToken)?.let { sbpToken ->
            PaymentResultSuccessData.UserSbpToken(
                bankName = PaymentResultSuccessData.SbpBankName(
                    logoUrl = sbpToken.bank.id,
                    name = sbpToken.bank.name,
                ),
                bankLogo = sbpToken.bankLogo?.toBankLogo(),
            )
        },
        metadata = PaymentResultSuccessData.MetaInfo(
            isSplitCheckoutPay = true,
        ),
        metadata2 = metadata,
    )
}

/**
 * Преобразование [PaymentDetailsResult.Success] в презентационную модель
 * успешной оплаты.
 */
fun PaymentDetailsResult.Success.toPaymentResultFromLegacy(): PaymentResultSuccessData {
    // cardNumber holds the network and cardNetwork the last four digits. Both must be non-null for
    // a card to be shown.
    val cardNumber = paymentMethod?.network
    val cardNetwork = paymentMethod?.lastFourDigits
    return PaymentResultSuccessData(
        orderId = orderId,
        currencyCode = currencyCode,
        merchant = merchantName,
        cart = PaymentResultSuccessData.Cart(
            items = cart.items.toCartItems(),
            discounts = cart.discounts?.toFinancialAmounts(),
            total = cart.total,
        ),
        isPrepayment = isPrepayment,
        card = if (paymentMethod?.type == "CARD" && cardNumber != null && cardNetwork != null) {
            // Built only for type "CARD" with both values present. The bank logo and bank data are
            // not available here, so their defaults apply.
            PaymentResultSuccessData.UserCard(
                cardNetwork = CardNetwork.from(cardNumber),
                cardLastFourDigits = cardNetwork,
            )
        } else {
            null
        },
        sbpToken = if (paymentMethod?.type == "SBP") {
            // Types are compared as exact strings. Any "SBP" result gets fixed bank name values
            // instead of data from the payment method. Other types leave both card and sbpToken
            // null.
            PaymentResultSuccessData.UserSbpToken(
                bankName = PaymentResultSuccessData.SbpBankName(
                    logoUrl = "SBP",
                    name = "СБП",
                ),
            )
        } else {
            null
        },
        metadata = PaymentResultSuccessData.MetaInfo(
            isLegacyCheckoutPay = true,
        ),
        metadata2 = metadata,
    )
}


/**
 * Keeps the order and count of the plan payments. The datetime is passed through unchanged.
 */
private fun List<SplitPayment>.toPayments() = map { payment ->
        PaymentResultSuccessData.Payment(
            status = payment.status,
            amount = payment.amount,
            paymentDatetime = payment.datetime,
        )
    }


/**
 * corrAccount becomes correspondentAccount. The other fields keep their names.
 */
private fun YaTransferBankData.toBankData() = PaymentResultSuccessData.BankData(
        address = address,
        bic = bic,
        fullName = fullName,
        bankName = bankName,
        correspondentAccount = corrAccount,
    )

/**
 * The amount is the item subtotal. Only the count is taken from the quantity.
 */
private fun List<CartItem>.toCartItems() = map { item ->
        PaymentResultSuccessData.CartItem(
            title = item.title,
            productId = item.productId,
            amount = item.subtotal,
            quantity = item.quantity.count,
        )
    }

/**
 * Keeps only each discount's amount. An empty list maps to an empty list.
 */
private fun List<Discount>.toFinancialAmounts(): List<FinancialAmount> {
    return map { discountProduct -> discountProduct.amount }
}

/**
 * Each url is null when the matching logo is absent.
 */
private fun BankLogo.toBankLogo() = PaymentResultSuccessData.BankLogo(
        logoUrl = logo?.url,
        debugLogoUri = debugLogo?.url,
    )
