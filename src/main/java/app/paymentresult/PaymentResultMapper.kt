/*
 * Turns two kinds of completed payment data, the flow's TransactionData and the legacy
 * PaymentDetailsResult.Success, into one PaymentResultSuccessData for the success screen. Both
 * paths share the private helpers at the end, which map cart items, discounts, split payments and
 * bank logos. The flow path carries rich data: the card network, last four digits, logo and bank
 * flags, SBP bank names in two languages, and the bririRex block. The legacy path rebuilds the
 * card from the payment method's raw fields and gives SBP a fixed name. It marks the result with
 * isPaymentFinished instead of isTransactionStateSuccess.
 */
package app.paymentresult

import app.payment3.PaymentFlowState
import checkout.model.CartItem
import checkout.model.Discount
import com.yandex.pay.inapps.core.finances.FinancialAmount
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.PaymentResultSuccessData
import payment.details.PaymentDetailsResult
import card.CardNetwork
import cardinfo.BankLogo
import cardinfo.YaBankModel
import paymentmethod.UserCard
import paymentmethod.UserSbpToken
import split.SplitPayment

/**
 * Преобразование результата оплаты в презентационную модель успешной оплаты.
 */
fun PaymentFlowState.TransactionData.toPaymentResult(): PaymentResultSuccessData {
    // The result is flagged isTransactionStateSuccess. The subscription info for cashback
    // is always empty. The loan is set only when a split plan exists. card and sbpToken are filled
    // only when the payment method has the matching type.
    return PaymentResultSuccessData(
        orderId = orderId,
        currencyCode = currencyCode,
        merchantName = merchantData.name.value,
        cart = PaymentResultSuccessData.Cart(
            items = cart.items.toCartItems(),
            discounts = cart.discounts?.toFinancialAmounts(),
            total = cart.total,
        ),
        isPrepayment = isPrepayment,
        cashback = PaymentResultSuccessData.Cashback(
            amount = cashback?.cashback?.amount,
            isPlusUser = PaymentResultSuccessData.PlusUserSubscribeInfo(null, null),
        ),
        splitDiscount = splitDiscount?.amount,
        bririRex = bririRex?.let { bririRex ->
            PaymentResultSuccessData.BririRex(
                constructorId = bririRex.constructorId.value,
                fee = bririRex.fee,
                loan = bririRex.loan,
                payments = bririRex.payments.toPayments(),
                isFirstPayRequired = bririRex.isFirstPayRequired,
                termInMonths = bririRex.termInMonths,
                colorMap = bririRex.paletteOverlay?.counts,
            )
        },
        isToggleEnable = isToggleEnable,
        userCard = (userPaymentMethod as? UserCard)?.let { card ->
            PaymentResultSuccessData.UserCard(
                cardNetwork = card.network,
                last4Digits = card.last4Digits,
                bankLogo = card.bankLogo?.toBankLogo(),
                bankData = card.bankData.toBankData(),
            )
        },
        userSbpToken = (userPaymentMethod as? UserSbpToken)?.let { sbpToken ->
            PaymentResultSuccessData.UserSbpToken(
                bankName = PaymentResultSuccessData.SbpBankName(
                    en = sbpToken.bank.nameEn,
                    ru = sbpToken.bank.nameRu,
                ),
                bankLogo = sbpToken.bankLogo?.toBankLogo(),
            )
        },
        metaInfo = PaymentResultSuccessData.MetaInfo(
            isTransactionStateSuccess = true,
        ),
        metadata = metadata,
    )
}

/**
 * Преобразование [PaymentDetailsResult.Success] в презентационную модель
 * успешной оплаты.
 */
fun PaymentDetailsResult.Success.toPaymentResultFromLegacy(): PaymentResultSuccessData {
    // cardNumber holds the method's cardNetwork value, which is later parsed with
    // CardNetwork.fromValue. Both locals are null when paymentMethod is null.
    val cardNumber = paymentMethod?.cardNetwork
    // cardNetwork holds cardLast4 and becomes the card's last4Digits.
    val cardNetwork = paymentMethod?.cardLast4
    // Fields not passed here, such as cashback, splitDiscount, bririRex and isToggleEnable, take
    // the constructor's defaults.
    return PaymentResultSuccessData(
        orderId = orderId,
        currencyCode = currencyCode,
        merchantName = merchantName,
        cart = PaymentResultSuccessData.Cart(
            items = cart.items.toCartItems(),
            discounts = cart.discounts?.toFinancialAmounts(),
            total = cart.total,
        ),
        isPrepayment = isPrepayment,
        userCard = if (paymentMethod?.methodType == "CARD" && cardNumber != null && cardNetwork != null) {
            // A card is built only when the method type is exactly "CARD" and both fields are
            // present. For example, type "CARD" with cardLast4 null gives no card. Bank logo and
            // bank data are not set on this path.
            PaymentResultSuccessData.UserCard(
                cardNetwork = CardNetwork.fromValue(cardNumber),
                last4Digits = cardNetwork,
            )
        } else {
            // Any other method type, a null paymentMethod or a missing field leaves the card null.
            null
        },
        userSbpToken = if (paymentMethod?.methodType == "SBP") {
            // For type "SBP" the bank name is the same fixed pair whatever the method holds, and
            // no logo is set.
            PaymentResultSuccessData.UserSbpToken(
                bankName = PaymentResultSuccessData.SbpBankName(
                    en = "SBP",
                    ru = "СБП",
                ),
            )
        } else {
            // Because the type strings differ, at most one of userCard and userSbpToken is
            // non-null.
            null
        },
        metaInfo = PaymentResultSuccessData.MetaInfo(
            isPaymentFinished = true,
        ),
        metadata = metadata,
    )
}


/**
 * Each split payment keeps its status, amount and datetime in the same order. An empty list gives
 * an empty list.
 */
private fun List<SplitPayment>.toPayments() = map { payment ->
        PaymentResultSuccessData.Payment(
            status = payment.status,
            amount = payment.amount,
            datetime = payment.datetime,
        )
    }


/**
 * The bank flags keep their names.
 */
private fun YaBankModel.toBankData() = PaymentResultSuccessData.BankData(
        isYaBank = isYaBank,
        isSplit = isSplit,
        isPlus = isPlus,
        isOwner = isOwner,
        isPro = isPro,
    )

/**
 * The total is the item subtotal. Only the count is taken from the quantity.
 */
private fun List<CartItem>.toCartItems() = map { item ->
        PaymentResultSuccessData.CartItem(
            title = item.title,
            productId = item.productId,
            total = item.subtotal,
            count = item.quantity.count,
        )
    }

/**
 * Only each discount's amount is kept. A null discount list never reaches here, because callers
 * use ?. and so leave the discounts null.
 */
private fun List<Discount>.toFinancialAmounts(): List<FinancialAmount> {
    return map { discountProduct -> discountProduct.amount }
}

/**
 * Only the light variant of each logo is used. A missing short or circle logo gives null in that
 * slot.
 */
private fun BankLogo.toBankLogo() = PaymentResultSuccessData.BankLogo(
        shortLogo = shortLogo?.light,
        circleLogo = circleLogo?.light,
    )
