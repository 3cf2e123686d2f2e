/*
 * Holds one payment result, starting as Cancelled. onResult stores a value only while the held
 * value is still Cancelled, so the first result wins. onDismiss resets it.
 */
package paymentresult

import com.yandex.pay.inapps.YPayResult
import java.util.concurrent.atomic.AtomicReference
import payresult.PayResultListener

internal class PaymentResultHolder : PayResultListener {
    private val paymentResultRef = AtomicReference<YPayResult>(YPayResult.Cancelled)

    override fun onResult(value: YPayResult) {
        // Later results are ignored until onDismiss sets the value back to Cancelled.
        paymentResultRef.compareAndSet(YPayResult.Cancelled, value)
    }

    override fun get(): YPayResult {
        return paymentResultRef.get()
    }

    override fun onDismiss() {
        paymentResultRef.set(YPayResult.Cancelled)
    }
}
