/*
 * Polls the pay API for the metadata of a payment URL until the last transaction has a final
 * status, then returns that metadata as Info. The polling runs on the IO dispatcher. doExecute
 * hands the URL to startPolling, and toPollStatus judges each response as Done or Retry. The last
 * polled result is then mapped to Info, and an exception from the polling itself becomes a failed
 * Result.
 */
package inapps.redirect

import api.pay.PayApi
import app.core2.SuspendingUseCase
import app.polling.PollingInterval
import app.polling.PollingOptions
import app.polling.ResultStatus
import app.polling.startPolling
import kotlinx.coroutines.Dispatchers
import network.models.redirect.PaymentUrlMetaInfoDto
import network.models.redirect.PaymentUrlMetaInfoResponseDto
import network.models.redirect.SimplifiedPaymentStatus
import paymenturl.PaymentUrlInfoRequest
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

internal class GetPaymentUrlMetaInfoUseCase(
    private val api: PayApi,
) : SuspendingUseCase<String, Result<GetPaymentUrlMetaInfoUseCase.Info>>(Dispatchers.IO) {
    private companion object {
        /**
         * One request per second for up to thirty minutes gives at most about 1800 requests, fewer
         * because each request takes time; missingNetworkPolicy is set to PollingInterval.Stop.
         */
        val pollConfig = PollingOptions(
            nextInterval = 1.seconds,
            timeout = 30.minutes,
            missingNetworkPolicy = PollingInterval.Stop,
        )
    }

    /**
     * Wraps the raw URL in the request DTO, and the returned Result is what toPollStatus judges.
     */
    private suspend fun pollPaymentUrl(paymentUrl: String) =
        api.getPaymentUrlMetaInfo(PaymentUrlInfoRequest(PaymentUrlMetaInfoDto(paymentUrl)))

    // Keeps polling while the request fails or the transaction status is missing or still pending.
    private fun Result<PaymentUrlMetaInfoResponseDto>.toPollStatus(): ResultStatus {
        return fold(
            onSuccess = {
                if (it.lastTransactionStatus != null && it.lastTransactionStatus != SimplifiedPaymentStatus.PENDING) {
                    ResultStatus.Done
                } else {
                    ResultStatus.Retry
                }
            },
            onFailure = {
                ResultStatus.Retry
            },
        )
    }

    override suspend fun doExecute(params: String): Result<Info> {
        // getOrThrow unwraps the Result from startPolling, so its error is thrown and caught by
        // runCatching; the value inside is the last polled response Result.
        return runCatching { startPolling(
            pollFunc = {
                pollPaymentUrl(paymentUrl = params)
            },
            nextStep = { result: Result<PaymentUrlMetaInfoResponseDto> ->
                result.toPollStatus()
            },
            options = pollConfig,
        ).getOrThrow() }
            // A failure of the polling itself replaces the last polled result.
            .getOrElse { Result.failure<PaymentUrlMetaInfoResponseDto>(it) }
            .map {
                // Runs only for a successful final response; a failed one passes its exception
                // through unchanged.
                Info(
                    orderToken = it.orderToken,
                    merchantId = it.merchantId,
                    longUrl = it.longUrl,
                    returnUrl = it.returnUrl,
                    orderStatus = it.orderStatus,
                    lastTransactionStatus = it.lastTransactionStatus,
                )
            }
    }

    /**
     * Holds the response fields as they are; lastTransactionStatus and returnUrl stay nullable.
     */
    data class Info(
        val orderToken: String,
        val merchantId: String,
        val longUrl: String,
        val returnUrl: String?,
        val orderStatus: SimplifiedPaymentStatus,
        val lastTransactionStatus: SimplifiedPaymentStatus?,
    )
}
