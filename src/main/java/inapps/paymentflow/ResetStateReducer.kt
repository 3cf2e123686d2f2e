/*
 * Reducer that only sets titleAmountEnabled to false and keeps every other state field as it was.
 */
package inapps.paymentflow

import store.StateContext as ReducerContext

internal object ResetStateReducer : (ReducerContext<InappsPaymentState>) -> InappsPaymentState {
    override fun invoke(context: ReducerContext<InappsPaymentState>): InappsPaymentState =
        context.state.copy(titleAmountEnabled = false)
}
