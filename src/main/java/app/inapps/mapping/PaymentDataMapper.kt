/*
 * Maps inapps payment data to the base API model; only the payment URL flow is converted, copying
 * its URL and optional metadata.
 */
package app.inapps.mapping

import com.yandex.pay.inapps.base.api.bolt.PaymentData

internal fun com.yandex.pay.inapps.PaymentData.toPaymentData(): PaymentData {
    return when (this) {
        is com.yandex.pay.inapps.PaymentData.PaymentUrlFlowData ->
            PaymentData.PaymentUrlFlowData(
                paymentUrl = paymentUrl,
                metadata = this.metadata?.let { com.yandex.pay.inapps.base.api.Metadata(it.value) }
            )

        else -> {
            // Any other subtype throws IllegalStateException.
            error("Unknown PaymentData type")
        }
    }
}
