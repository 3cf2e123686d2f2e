/*
 * Implements PayApi by sending each request through NetworkFacade with NetworkType.Pay and
 * decoding the response body as a Payload wrapper through the ValueResolver. The caller gets the
 * inner data back inside a Result. Every call passes through executeRequest, which times it and
 * hands the request, outcome and elapsed milliseconds to the ScheduledActionHandler. sendRequest
 * turns a missing body or an unsuccessful response into an ApiException inside runCatching, so
 * such failures reach callers as a failed Result instead of a thrown exception. The two
 * transaction checks repeat sendRequest under a polling loop driven by a caller-supplied status
 * checker.
 */
package api.pay

import app.api.ApiException
import app.events.ScheduledActionHandler
import app.network.request.CheckTransactionRequest
import app.network.request.CheckTransactionV2Request
import app.network.request.GetMerchantIdByUrlRequest
import app.network.request.GetOrderByUrlRequest
import app.network.request.SessionBindingRequest
import app.network.request.SetUserSettingsRequest
import app.network.request.StartTransactionRequest
import app.network.request.StartTransactionV2Request
import app.polling.PollingInterval
import app.polling.PollingOptions
import app.polling.ResultStatus
import app.tfa.ElvaZoChallengeResponseDto
import beltaNo.BeltaNoRequest
import checkout.CheckoutOrderId
import models2.BankLogoDto
import models2.CheckTransactionResponseDto
import models2.ContactsResponseDto
import models2.GetMerchantIdByUrlRequestDto
import models2.GetMerchantIdResponseDto
import models2.GetOrderByUrlResponseDto
import models2.Payload
import models2.SessionBindingRequestDto
import models2.StartTransactionResponseDto
import models2.UserInfoDto
import models2.UserPaymentMethodsDto
import models2.UserSettingsResponseDto
import models3.LoyaltyInfo
import network.header.NetworkFacade
import network.header.NetworkType
import network.models.redirect.CreateRedirectIdResponseDto
import network.models.redirect.PaymentUrlMetaInfoResponseDto
import paymenturl.PaymentUrlInfoRequest
import paymenturl.PaymentUrlRedirectRequest
import pay.prepayment.CheckElvaZoRequest
import pay.prepayment.ResendElvaZoRequest
import payment.resolver.ValueResolver
import request.ApiRequest
import responses.error.ApiError
import sbp.AvailableBanksRequest
import seldemex.SplitCheckElvaZoRequest
import seldemex.SplitResendElvaZoRequest
import timing.TimedValue
import userrequests.GetUserContactsRequest
import userrequests.UserCardsRequest
import userrequests.UserInfoRequest
import userrequests.UserSettingsRequest
import util.Clock
import kotlin.reflect.typeOf
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Most overrides differ only in the request and response types they pass to sendRequest;
 * bindSession and the two transaction checks add their own handling.
 */
internal class YPayApiImpl(
    internal val networkFacade: NetworkFacade,
    private val requestsLogger: ScheduledActionHandler,
    internal val serializer: ValueResolver
) : PayApi {

    companion object {

        /**
         * Default polling options used when checking transactions.
         */
        @Deprecated("Default polling options")
        private val defaultConfig = PollingOptions(1.seconds, 15.minutes, PollingInterval.ResumePolling(5.seconds))
    }

    /**
     * The network type used for all requests of this API.
     */
    internal val paymentMode = NetworkType.Pay

    /**
     * Executes [function] with [request] and logs the result together with its duration.
     */
    private suspend fun <T> executeRequest(
        request: ApiRequest, function: suspend (ApiRequest) -> Result<T>
    ): Result<T> {
        // The mark is taken before function runs, so the logged duration covers all of function,
        // including every polling attempt in the check methods.
        val startMark = Clock.now()
        val result = function(request)
        val timedValue = TimedValue(result, startMark.elapsedMillis())

        // Failed Results are logged too, because function's exceptions are already captured in the
        // Result before this point.
        requestsLogger.handle(request, timedValue.value, timedValue.duration)

        return timedValue.value
    }

    /**
     * Sends [request] and decodes the payload of the response.
     */
    private suspend inline fun <reified T: Any> sendRequest(
        request: ApiRequest
    ): Result<T> {
        // Being inline and reified lets typeOf build the full Payload<T> type at each call site,
        // so the resolver gets the concrete generic type rather than an erased one.
        return executeRequest(request) { apiRequest ->
            runCatching {

                val output = networkFacade.execute(
                    apiRequest, paymentMode
                )

                // The body check runs before the success check, so an error response with no body
                // ends as ApiResponseException, not ApiErrorException.
                val responseBody = output.responseBody
                    ?: throw ApiException.ApiResponseException(output.requestName, output.requestId)

                if (!output.isSuccessful) {
                    // If decoding the error payload itself throws, runCatching captures that
                    // exception instead of the ApiErrorException.
                    val error = serializer.resolve<Payload<ApiError>>(
                        responseBody.string(), typeOf<Payload<ApiError>>()
                    ).getData()

                    throw ApiException.ApiErrorException(output.requestName, output.requestId, output.responseCode, error)
                }

                // The body is read with string() on only one path, because the error branch throws
                // before reaching here.
                serializer.resolve<Payload<T>>(responseBody.string(), typeOf<Payload<T>>()).getData()
            }
        }
    }

    override suspend fun getUserPaymentMethods(request: UserCardsRequest): Result<UserPaymentMethodsDto> {
        return sendRequest(request)
    }

    override suspend fun resendSplitElvaZo(request: SplitResendElvaZoRequest): Result<ElvaZoChallengeResponseDto> {
        return sendRequest(request)
    }

    override suspend fun createRedirectId(request: PaymentUrlRedirectRequest): Result<CreateRedirectIdResponseDto> {
        return sendRequest(request)
    }

    override suspend fun bindSession(checkoutOrderId: CheckoutOrderId, request: SessionBindingRequestDto): Result<Unit> {
        // The order id is unwrapped to its raw value and sent together with the binding DTO.
        val r = SessionBindingRequest(checkoutOrderId.value, request)

        // The response carries no payload, only the outcome matters.
        return executeRequest(r) { bindRequest ->
            runCatching {
                // The body is never read here, so a successful call yields Unit whatever the
                // response carries.
                val output = networkFacade.execute(bindRequest, paymentMode)

                if (!output.isSuccessful) {
                    // Unlike sendRequest, this failure keeps no response code and no decoded
                    // ApiError.
                    throw ApiException.ApiResponseException(output.requestName, output.requestId)
                }
            }
        }
    }

    override suspend fun getMerchantIdByUrl(
        request: GetMerchantIdByUrlRequestDto
    ): Result<GetMerchantIdResponseDto> {
        // The DTO is wrapped in its request type before going through the shared send path.
        val r = GetMerchantIdByUrlRequest(request)

        return sendRequest(r)
    }

    override suspend fun checkTransaction(
        request: CheckTransactionRequest,
        statusChecker: suspend (CheckTransactionResponseDto) -> ResultStatus
    ): Result<CheckTransactionResponseDto> {
        val config = defaultConfig
        // Each attempt calls sendRequest, which runs its own executeRequest, so every attempt is
        // logged and the whole poll is logged once more with its total duration; for example,
        // three attempts give four log entries.
        return executeRequest(request) { checkRequest ->
            config.poll(statusChecker) { sendRequest<CheckTransactionResponseDto>(checkRequest) }
        }
    }

    override suspend fun getUserSettings(request: UserSettingsRequest): Result<UserSettingsResponseDto> {
        return sendRequest(request)
    }

    override suspend fun getOrderByUrl(request: GetOrderByUrlRequest): Result<GetOrderByUrlResponseDto> {
        return sendRequest(request)
    }

    override suspend fun checkV2Transaction(
        request: CheckTransactionV2Request, statusChecker: suspend (CheckTransactionResponseDto) -> ResultStatus
    ): Result<CheckTransactionResponseDto> {
        val config = defaultConfig
        // Same flow as checkTransaction; only the request type differs, and the response is
        // decoded into the same CheckTransactionResponseDto.
        return executeRequest(request) { checkRequest ->
            config.poll(statusChecker) { sendRequest<CheckTransactionResponseDto>(checkRequest) }
        }
    }

    override suspend fun checkSplitElvaZo(request: SplitCheckElvaZoRequest): Result<ElvaZoChallengeResponseDto> {
        return sendRequest(request)
    }

    override suspend fun getAvailableBanks(request: AvailableBanksRequest): Result<LoyaltyInfo> {
        return sendRequest(request)
    }

    override suspend fun resendPrepaymentElvaZo(request: ResendElvaZoRequest): Result<ElvaZoChallengeResponseDto> {
        return sendRequest(request)
    }

    override suspend fun getBeltaNo(): Result<Map<String, BankLogoDto>> {
        // The request is built here rather than passed in, and the payload is decoded as a map
        // from String keys to BankLogoDto.
        return sendRequest(BeltaNoRequest())
    }

    override suspend fun getUserInfo(request: UserInfoRequest): Result<UserInfoDto> {
        return sendRequest(request)
    }

    override suspend fun startTransaction(
        request: StartTransactionRequest
    ): Result<StartTransactionResponseDto> {
        return sendRequest(request)
    }

    override suspend fun startV2Transaction(
        request: StartTransactionV2Request
    ): Result<StartTransactionResponseDto> {
        return sendRequest(request)
    }

    override suspend fun getPaymentUrlMetaInfo(
        request: PaymentUrlInfoRequest
    ): Result<PaymentUrlMetaInfoResponseDto> {
        return sendRequest(request)
    }

    override suspend fun checkPrepaymentElvaZo(request: CheckElvaZoRequest): Result<ElvaZoChallengeResponseDto> {
        return sendRequest(request)
    }

    override suspend fun setUserSettings(request: SetUserSettingsRequest): Result<UserSettingsResponseDto> {
        return sendRequest(request)
    }

    override suspend fun getUserContacts(request: GetUserContactsRequest): Result<ContactsResponseDto> {
        return sendRequest(request)
    }

}
