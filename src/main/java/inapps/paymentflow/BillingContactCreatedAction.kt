/*
 * A store intent that answers a pending billing e-mail request through its bridge flow; when the
 * payment is in any other state, the answer is dropped.
 */
package inapps.paymentflow

import app.payment3.PaymentFlowState
import com.yandex.pay.inapps.base.presentation.features.payment.billingcontacts.BillingEmailResult
import store.IntentContext

/**
 * The billing e-mail screen's answer goes back to the payment that asked for it: the e-mail chosen,
 * or null when the user left without one.
 */
internal class BillingContactCreatedAction(
    private val result: BillingEmailResult?,
    private val viewModel: InappsPaymentViewModel,
) : suspend (IntentContext<InappsPaymentState, PaymentState>) -> Unit {

    override suspend fun invoke(context: IntentContext<InappsPaymentState, PaymentState>) {
        val request = viewModel.paymentInteractor.getState().value as? PaymentFlowState.BillingEmailRequest ?: return
        // Any result but Selected, including null, is sent as a null e-mail.
        request.billingEmailBridge.emailFlow.emit((result as? BillingEmailResult.Selected)?.email)
    }
}
