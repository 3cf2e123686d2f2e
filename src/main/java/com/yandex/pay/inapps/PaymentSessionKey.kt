package com.yandex.pay.inapps

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A unique identifier for a payment session within YandexPay.
 *
 * If your application supports multiple concurrent payment sessions, configure a unique ID for each session.
 */
@Parcelize
public data class PaymentSessionKey(val value: String) : Parcelable
