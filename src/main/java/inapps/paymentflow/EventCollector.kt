/*
 * Routes payment flow events, coming in through emit, to view model actions and navigation.
 * Dismissal and cancellation clear the card or fast-payment selection. A billing email request
 * replaces the current screen with payment methods, and a new fast-payment token request opens its
 * QR link in a bottom sheet; all other events do nothing.
 */
package inapps.paymentflow

import app.navigation5.showBottomSheet
import kotlinx.coroutines.flow.FlowCollector
import store.IntentContext
import app.navigation3.PaymentFlowRouter as PaymentFeature
import app.payment3.PaymentFlowState

/**
 * Collects [PaymentFlowState] events and routes them.
 *
 * @property viewModel is a [InappsPaymentViewModel].
 * @property intentContext is a [IntentContext].
 */
internal class EventCollector(
    private val viewModel: InappsPaymentViewModel,
    private val intentContext: IntentContext<InappsPaymentState, PaymentState>,
) : FlowCollector<PaymentFlowState> {
    override suspend fun emit(value: PaymentFlowState) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: PaymentFlowState) {
        // The first matching branch wins, so Dismissed runs the card-selection clearing above.
        when (event) {
            PaymentFlowState.Dismissed -> viewModel.clearCardSelectionAction(intentContext)
            PaymentFlowState.Cancelled -> viewModel.clearSbpSelectionAction(intentContext)
            PaymentFlowState.Idle,
            is PaymentFlowState.Success,
            is PaymentFlowState.Error,
            is PaymentFlowState.ThreeDSChallenge,
            PaymentFlowState.Dismissed,
            is PaymentFlowState.Fingerprinting,
            is PaymentFlowState.Loading,
            is PaymentFlowState.ElvaZoChallenge -> {
            }
            is PaymentFlowState.AddNewCardChallenge -> {
            }
            is PaymentFlowState.BillingEmailRequest ->
                viewModel.router.replaceWith(
                    (viewModel.destinations[PaymentFeature::class.java] as PaymentFeature).toPaymentMethods()
                )
            is PaymentFlowState.NewSbpTokenRequest -> {
                // The router entry is cast to the payment router, so a missing entry or one of
                // another type throws here, as it does in the billing email branch.
                viewModel.router.showBottomSheet(
                    viewModel.destinations,
                    (viewModel.destinations[PaymentFeature::class.java] as PaymentFeature).toWebUrl(event.qrUrl),
                )
            }
        }
    }
}
