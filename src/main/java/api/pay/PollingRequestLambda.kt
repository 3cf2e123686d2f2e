/*
 * Wraps an ApiRequest in a PollingRequestCallLambda and hands its invoke to startPolling, with the
 * given block as nextStep and the options, returning startPolling's Result.
 */
package api.pay

import app.polling.PollingOptions
import app.polling.ResultStatus
import app.polling.startPolling
import models2.CheckTransactionResponseDto
import request.ApiRequest

internal class PollingRequestLambda(
    private val block: suspend (responseDto: CheckTransactionResponseDto) -> ResultStatus,
    private val options: PollingOptions,
    private val apiImpl: YPayApiImpl,
) {

    suspend operator fun invoke(requestData: ApiRequest): Result<CheckTransactionResponseDto> {
        val transaction = PollingRequestCallLambda(apiImpl, requestData)
        return startPolling (
            pollFunc = transaction::invoke,
            nextStep = block,
            options = options
        )
    }
}
