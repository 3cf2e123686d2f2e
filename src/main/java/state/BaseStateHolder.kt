/*
 * Base for StateHolder over CashbackBatch; subclasses must supply getState2.
 */
package state

import cashback.CashbackBatch
import state2.StateHolder

abstract class BaseStateHolder(state: CashbackBatch) : StateHolder<CashbackBatch>(state) {
    abstract fun getState2(): CashbackBatch
}
