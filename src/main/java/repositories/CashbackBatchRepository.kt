/*
 * One shared batch slot; Volatile makes a write visible to readers on other threads at once.
 */
package repositories

import cashback.CashbackBatch

/**
 * Holds the cashback batch of the current payment; null while none has been received.
 */
class CashbackBatchRepository {
    @Volatile
    var state: CashbackBatch? = null
}
