/*
 * Parcelable payload holding an error flag and an optional declined-payment exception as the
 * failure reason, possibly null.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.fail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.payment3.PaymentException

@Parcelize
data class PaymentResultFailData(
    val isError: Boolean,
    val errorReasonCode: PaymentException.DeclinedException?
) : Parcelable
