package com.yandex.pay.inapps

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Interface which contains data required to perform a payment.
 */
public sealed interface PaymentData : Parcelable {

    /**
     * Representation of payment data for PAYMENT_URL flow.
     *
     * @property paymentUrl the URL used to process the payment.
     *
     * @property metadata additional metadata for the payment (Optional).
     */
    @Parcelize
    public data class PaymentUrlFlowData(
        val paymentUrl: String,
        val metadata: Metadata? = null
    ) : PaymentData
}
