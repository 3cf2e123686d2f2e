/*
 * Requests a redirect id for a payment URL from PayApi on the IO dispatcher. Polling retries
 * pollingFunc while toRedirectStatus reports Retry for a failed response and Done for a successful
 * one, at the intervals and timeout in pollingPolicy. The outcome is reduced to Info holding only
 * redirectId.
 */
package inapps.redirect

import api.pay.PayApi
import network.models.redirect.CreateRedirectIdDto
import network.models.redirect.CreateRedirectIdResponseDto
import kotlinx.coroutines.Dispatchers
import kotlin.time.Duration.Companion.seconds
import app.polling.PollingInterval
import app.polling.PollingOptions
import app.polling.ResultStatus
import app.polling.startPolling
import paymenturl.PaymentUrlRedirectRequest
import app.core2.SuspendingUseCase

/**
 * Если запрос не удался, поллинг будет повторять попытки в течение 10 секунд.
 */
internal class CreateRedirectIdUseCase(
    private val api: PayApi
) : SuspendingUseCase<String, Result<CreateRedirectIdUseCase.Info>>(Dispatchers.IO) {

    /**
     * Any exception thrown inside the block, including the one getOrThrow raises for a failed
     * polling result, comes back as Result.failure instead of propagating.
     */
    override suspend fun doExecute(params: String): Result<Info> =
        runCatching { startPolling(
            pollFunc = { pollingFunc(params) },
            nextStep = { it.toRedirectStatus() },
            options = pollingPolicy
        ).getOrThrow() }.getOrElse { Result.failure(it) }
            .map { Info(it.redirectId) }

    private suspend fun pollingFunc(paymentUrl: String): Result<CreateRedirectIdResponseDto> =
        api.createRedirectId(PaymentUrlRedirectRequest(CreateRedirectIdDto(paymentUrl)))

    private fun Result<CreateRedirectIdResponseDto>.toRedirectStatus(): ResultStatus {
        return if (isSuccess) ResultStatus.Done else ResultStatus.Retry
    }

    @JvmInline
    value class Info(val redirectId: String)

    private companion object {
        val pollingPolicy = PollingOptions(
            nextInterval = 1.seconds,
            timeout = 10.seconds,
            missingNetworkPolicy = PollingInterval.Stop
        )
    }
}
