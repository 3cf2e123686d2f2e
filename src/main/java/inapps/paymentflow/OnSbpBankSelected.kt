/*
 * Handles the result of the SBP bank picker inside the payment store's intent context. On a
 * selection, it waits for the payment flow to request a new SBP token. It then matches the chosen
 * id against the loaded banks and sends the bank through that request's selection bridge. If the
 * bridge or the bank is missing, it reports this to metrics, emits PaymentState.Empty and shows
 * the default snackbar; a cancel only emits PaymentState.Empty.
 */
package inapps.paymentflow

import app.banks2.BanksViewState
import app.payment3.PaymentFlowState
import com.yandex.pay.inapps.base.presentation.features.payment.sbp.SelectedBankIdResult
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import snackbar.SnackbarEvent
import store.IntentContext
import store.emitSideEffect

internal suspend fun IntentContext<InappsPaymentState, PaymentState>.onSbpBankSelected(
    viewModel: InappsPaymentViewModel,
    result: SelectedBankIdResult
) {
    when (result) {
        is SelectedBankIdResult.Selected -> {
            // Suspends until the state flow emits a NewSbpTokenRequest and takes only the first
            // one, so the cast below cannot fail.
            val flow = viewModel.paymentInteractor.getState()
                .filter { it is PaymentFlowState.NewSbpTokenRequest }
                .first()

            val paymentFlowState = flow as PaymentFlowState.NewSbpTokenRequest
            val selectionBridge = paymentFlowState.bankSelectionBridge?.events
            // When banks are not in the Data state, or no member id matches, bank is null and the
            // failure branch runs.
            val banksState = viewModel.availablePaymentsBanksRepository.state.value
            val bank = (banksState as? BanksViewState.State.Data)?.banksSet
                ?.find { it.data.memberId == result.id }

            if (selectionBridge == null) {
                viewModel.metrica.reportException(
                    NullPointerException("BankSelectionBridge"),
                    "NullSelectionBridgeOnBankSelected"
                )
                emitSideEffect(PaymentState.Empty)
                viewModel.snackbarDataEmitter.emit(SnackbarEvent.defaultShow())
            } else if (bank == null) {
                viewModel.metrica.reportMessage("NullBankOnBankSelected")
                emitSideEffect(PaymentState.Empty)
                viewModel.snackbarDataEmitter.emit(SnackbarEvent.defaultShow())
            } else {
                selectionBridge.emit(bank)
            }
        }

        is SelectedBankIdResult.Cancelled -> emitSideEffect(PaymentState.Empty)

        else -> Unit
    }
}
