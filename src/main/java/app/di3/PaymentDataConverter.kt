/*
 * Casts PaymentData to PaymentUrlFlowData; any other subtype makes the cast throw
 * ClassCastException.
 */
package app.di3

import com.yandex.pay.inapps.base.api.bolt.PaymentData

interface PaymentDataConverter {

    companion object {
        fun toUrlFlowData(paymentData: PaymentData): PaymentData.PaymentUrlFlowData {
            return paymentData as PaymentData.PaymentUrlFlowData
        }
    }
}
