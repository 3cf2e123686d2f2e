/*
 * Declares the pay backend's calls as suspend functions, each taking a request object (or none)
 * and returning a Result that wraps the decoded response DTO. The calls fall into groups: user
 * data and settings, payment URL and redirect lookups, order and merchant lookups, transaction
 * start and check in two versions, and resend/check pairs for split and prepayment challenges. The
 * two check calls also take a block that judges each decoded response and returns a ResultStatus,
 * the same shape the polling classes pass to startPolling as nextStep.
 */
package api.pay

import app.network.request.CheckTransactionRequest
import app.network.request.CheckTransactionV2Request
import app.network.request.GetOrderByUrlRequest
import app.network.request.SetUserSettingsRequest
import app.network.request.StartTransactionRequest
import app.network.request.StartTransactionV2Request
import app.polling.ResultStatus
import app.tfa.ElvaZoChallengeResponseDto
import checkout.CheckoutOrderId
import models3.LoyaltyInfo
import models2.BankLogoDto
import models2.CheckTransactionResponseDto
import models2.ContactsResponseDto
import models2.GetMerchantIdByUrlRequestDto
import models2.GetMerchantIdResponseDto
import models2.GetOrderByUrlResponseDto
import models2.SessionBindingRequestDto
import models2.StartTransactionResponseDto
import models2.UserInfoDto
import models2.UserPaymentMethodsDto
import models2.UserSettingsResponseDto
import network.models.redirect.CreateRedirectIdResponseDto
import network.models.redirect.PaymentUrlMetaInfoResponseDto
import pay.prepayment.CheckElvaZoRequest
import pay.prepayment.ResendElvaZoRequest
import paymenturl.PaymentUrlInfoRequest
import paymenturl.PaymentUrlRedirectRequest
import sbp.AvailableBanksRequest
import seldemex.SplitCheckElvaZoRequest
import seldemex.SplitResendElvaZoRequest
import userrequests.GetUserContactsRequest
import userrequests.UserCardsRequest
import userrequests.UserInfoRequest
import userrequests.UserSettingsRequest

internal interface PayApi {

    suspend fun getUserPaymentMethods(data: UserCardsRequest): Result<UserPaymentMethodsDto>

    /**
     * Split and prepayment challenges each have a resend and a check call, all returning
     * ElvaZoChallengeResponseDto.
     */
    suspend fun resendSplitElvaZo(data: SplitResendElvaZoRequest): Result<ElvaZoChallengeResponseDto>

    /**
     * createRedirectId and getPaymentUrlMetaInfo both take payment-URL requests (redirect and
     * info) from the paymenturl package.
     */
    suspend fun createRedirectId(data: PaymentUrlRedirectRequest): Result<CreateRedirectIdResponseDto>

    /**
     * The only call that takes the order id apart from its request; success carries just Unit.
     */
    suspend fun bindSession(checkoutOrderId: CheckoutOrderId, request: SessionBindingRequestDto): Result<Unit>

    suspend fun getMerchantIdByUrl(request: GetMerchantIdByUrlRequestDto): Result<GetMerchantIdResponseDto>

    /**
     * block receives each CheckTransactionResponseDto and yields a ResultStatus;
     * PollingRequestLambda hands such a block to startPolling as nextStep.
     */
    suspend fun checkTransaction(
        data: CheckTransactionRequest,
        block: suspend (CheckTransactionResponseDto) -> ResultStatus,
    ): Result<CheckTransactionResponseDto>

    suspend fun getUserSettings(request: UserSettingsRequest): Result<UserSettingsResponseDto>

    suspend fun getOrderByUrl(data: GetOrderByUrlRequest): Result<GetOrderByUrlResponseDto>

    /**
     * Same shape as checkTransaction but takes a CheckTransactionV2Request; both yield the same
     * response DTO.
     */
    suspend fun checkV2Transaction(
        data: CheckTransactionV2Request,
        block: suspend (CheckTransactionResponseDto) -> ResultStatus,
    ): Result<CheckTransactionResponseDto>

    suspend fun checkSplitElvaZo(data: SplitCheckElvaZoRequest): Result<ElvaZoChallengeResponseDto>

    suspend fun getAvailableBanks(data: AvailableBanksRequest): Result<LoyaltyInfo>

    suspend fun resendPrepaymentElvaZo(data: ResendElvaZoRequest): Result<ElvaZoChallengeResponseDto>

    /**
     * Takes no request; the result maps String keys to BankLogoDto values.
     */
    suspend fun getBeltaNo(): Result<Map<String, BankLogoDto>>

    suspend fun getUserInfo(request: UserInfoRequest): Result<UserInfoDto>

    /**
     * startTransaction and startV2Transaction differ only in their request type and share
     * StartTransactionResponseDto.
     */
    suspend fun startTransaction(data: StartTransactionRequest): Result<StartTransactionResponseDto>

    suspend fun startV2Transaction(data: StartTransactionV2Request): Result<StartTransactionResponseDto>

    suspend fun getPaymentUrlMetaInfo(data: PaymentUrlInfoRequest): Result<PaymentUrlMetaInfoResponseDto>

    suspend fun checkPrepaymentElvaZo(data: CheckElvaZoRequest): Result<ElvaZoChallengeResponseDto>

    /**
     * Returns the same UserSettingsResponseDto type that getUserSettings does.
     */
    suspend fun setUserSettings(request: SetUserSettingsRequest): Result<UserSettingsResponseDto>

    suspend fun getUserContacts(data: GetUserContactsRequest): Result<ContactsResponseDto>

}
