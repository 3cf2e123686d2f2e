/*
 * Converts a payment flow state into fail-screen data: an error flag, plus the declined exception
 * when the error carries one.
 */
package paymentfail

import app.payment3.PaymentException
import app.payment3.PaymentFlowState
import com.yandex.pay.inapps.presentation.features.paymentflow.result.fail.PaymentResultFailData

internal fun PaymentFlowState.toPaymentResultFailData(): PaymentResultFailData {
    val error = this as? PaymentFlowState.Error
    return PaymentResultFailData(
        error != null,
        error?.exception as? PaymentException.DeclinedException,
    )
}
