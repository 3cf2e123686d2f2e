/*
 * Use case that runs on the IO dispatcher and looks up one cashback entry in the cached batch
 * state, pairing it with the batch's plus-user flag.
 */
package app.cashback.batch

import app.concurrency.AppDispatchers
import app.core2.SuspendingUseCase as SuspendingUseCaseWithParams
import cashback.SingleCashback
import mapper.toScreenState
import repositories.CashbackBatchRepository
import paymentmethod.CashbackRequest

class CashbackBatchWorker(
    dispatchers: AppDispatchers,
    private val cashbackBatchRepository: CashbackBatchRepository
) : SuspendingUseCaseWithParams<CashbackRequest?, SingleCashback?>(
    dispatcher = dispatchers.io
) {
    override suspend fun doExecute(params: CashbackRequest?): SingleCashback? {
        // The nullable request is converted into the lookup key, so a null request is passed to
        // toScreenState as well.
        val key = params.toScreenState()
        // Returns null when the repository holds no batch; otherwise a SingleCashback is always
        // built, even if the lookup finds no entry for the key.
        return cashbackBatchRepository.state?.let { cashbackBatch ->
            val item = cashbackBatch.items[key]
            cashbackBatch.isPlusUser
            SingleCashback(
                cashback = item,
                isPlusUser = cashbackBatch.isPlusUser
            )
        }
    }
}
