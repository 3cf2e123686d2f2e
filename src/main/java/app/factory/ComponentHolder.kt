/*
 * Exposes the CashbackBatch currently held in the inherited stateSource as state.
 */
package app.factory

import cashback.CashbackBatch
import state.BaseStateHolder

class ComponentHolder : BaseStateHolder<CashbackBatch>() {

  override val state: CashbackBatch
    get() = stateSource.value
}
