package app.cashback.batch

import app.concurrency.AppDispatchers
import app.core2.SuspendingUseCaseWithParams
import cashback.SingleCashback
import mapper.ScreenStateMapper
import repositories.CashbackBatchRepository
import requests.CashbackRequest

class CashbackBatchWorker(
    dispatchers: AppDispatchers,
    private val cashbackBatchRepository: CashbackBatchRepository
) : SuspendingUseCaseWithParams<CashbackRequest, SingleCashback?>(
    defaultDispatcher = dispatchers.io
) {
    /**
     * Returns null until the repository holds a batch; a missing key still yields a cashback, with
     * a null item.
     */
    override suspend fun doExecute(params: CashbackRequest): SingleCashback? {
        // The screen state derived from the request is the batch lookup key.
        val key = ScreenStateMapper.toScreenState(params)
        return cashbackBatchRepository.state?.let { cashbackBatch ->
            val item = cashbackBatch.items[key]
            cashbackBatch.isPlusUser
            SingleCashback(
                item = item,
                isPlusUser = null
            )
        }
    }
}
