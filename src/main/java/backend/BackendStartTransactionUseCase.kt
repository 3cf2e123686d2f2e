/*
 * Starts a payment transaction. toRequest keeps the PaymentDetails paired with the built DTO so
 * that performRequest can pick the V1 or V2 endpoint. The order id and OAuth token come from that
 * variant. The DTO carries the payment method, browser, trial and billing data. Only the
 * transaction id is kept from the response. A private extension reads the challenge return path
 * from either variant.
 */
package backend

import app.concurrency.AppDispatchers
import app.core2.BackendUseCase
import app.network.request.StartTransactionRequest
import app.network.request.StartTransactionV2Request
import api.pay.PayApi
import app.payment3.BrowserData
import app.payment3.PaymentDetails
import app.payment3.TransactionDetails
import models2.BillingContactDto
import models2.BrowserDataDto
import models2.CashbackSigIntDto
import models2.MinusTrialDto
import models2.StartTransactionRequestDto
import models2.StartTransactionResponseDto

/**
 * UseCase для старта транзакции оплаты.
 *
 * 1. Преобразует [PaymentDetails] в [StartTransactionRequestDto]
 * 2. Вызывает API.
 * 3. Преобразует [StartTransactionResponseDto] в [TransactionDetails]
 */
internal class BackendStartTransactionUseCase(
    dispatchers: AppDispatchers,
    private val api: PayApi
) : BackendUseCase<
    PaymentDetails,
    Pair<PaymentDetails, StartTransactionRequestDto>,
    StartTransactionResponseDto,
    TransactionDetails,
    >(
    dispatchers = dispatchers
) {

    override fun toRequest(params: PaymentDetails): Pair<PaymentDetails, StartTransactionRequestDto> {
        // The safe cast gives null for any method that is not SBP, which leaves userSbpTokenId
        // null. cardId works the same way and is set only for card payments.
        val sbpPaymentMethodDetails = params.paymentMethod as? PaymentDetails.PaymentMethod.SbpPaymentMethod
        return params to StartTransactionRequestDto(
            userSbpTokenId = sbpPaymentMethodDetails?.userSbpTokenId?.value,
            userInfo = mapUserInfo(params.browserData),
            token1P = "",
            sigInt = params.plusTrial?.let {
                CashbackSigIntDto(MinusTrialDto(trials = it))
            },
            trustPaymentsSignature = params.trustPaymentsSignature.orEmpty(),
            cardId = (params.paymentMethod as? PaymentDetails.PaymentMethod.CardPaymentMethod)?.cardId,
            isCreditLimit = params.isCredlim,
            isPrepayment = params.isPrepayment,
            isIFrameless = params.isIFrameless,
            preferredCardPaymentLenowMonths = params.creditLengthInMonths,
            billing = params.billingEmail?.let { BillingContactDto(it) },
            isNewCardPayment = params.isNewCardPayment,
            anonymousPaymentFlag = params.anonymousPaymentFlag,
            paymentMethodType = params.paymentMethodTypeName,
            displayedDiscounts = params.displayedDiscounts
        )
    }

    /**
     * Both variants send the same DTO. They differ only in the request wrapper and the API method
     * called.
     */
    override suspend fun performRequest(request: Pair<PaymentDetails, StartTransactionRequestDto>) =
        when (val payDetails = request.first) {
            is PaymentDetails.PaymentDetailsV1 -> this.api.startTransaction(
                StartTransactionRequest(payDetails.checkoutOrderId.value, request.second, payDetails.oAuthToken)
            )
            is PaymentDetails.PaymentDetailsV2 -> this.api.startV2Transaction(
                StartTransactionV2Request(payDetails.checkoutOrderId.value, request.second, payDetails.oAuthToken)
            )
        }

    override fun toResult(response: StartTransactionResponseDto): TransactionDetails {
        return TransactionDetails(
            transactionId = response.transaction.transactionId
        )
    }

    /**
     * The arguments are positional, so their order must match the BrowserDataDto constructor.
     * Swapping two fields of the same type, such as the widths, would still compile and would
     * silently send wrong values.
     */
    private fun mapUserInfo(browserData: BrowserData): BrowserDataDto {
        return BrowserDataDto(
            browserData.screenWidth,
            browserData.screenHeight,
            browserData.windowWidth,
            browserData.windowHeight,
            browserData.timezone,
            browserData.screenColorDepth,
            browserData.language,
            browserData.javaEnabled
        )
    }


}

/**
 * The signature the start request carries: the challenge return path both variants hold.
 */
private val PaymentDetails.trustPaymentsSignature: String?
    get() = when (this) {
        is PaymentDetails.PaymentDetailsV1 -> challengeReturnPath
        is PaymentDetails.PaymentDetailsV2 -> challengeReturnPath
    }
