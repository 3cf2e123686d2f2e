/*
 * Both overloads end in router.sendResult: the no-argument one reads the result kept in
 * PaymentResultHolder, while the other sends the given result and ignores the holder.
 */
package payment.finish

import app.navigation2.ResultNavigator
import com.yandex.pay.inapps.YPayResult
import paymentresult.PaymentResultHolder

/**
 * Ends the payment flow: the activity finishes and hands the result to the merchant app.
 */
internal class FinishPaymentHandler(
    private val router: ResultNavigator,
    private val paymentResultHolder: PaymentResultHolder,
) {
    /**
     * Finishes with the result the flow has recorded, Cancelled when none.
     */
    fun finish() {
        router.sendResult(paymentResultHolder.get())
    }

    fun finish(result: YPayResult) {
        router.sendResult(result)
    }
}
