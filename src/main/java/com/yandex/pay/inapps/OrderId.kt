package com.yandex.pay.inapps

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represents the application's internal identifier for the payment order.
 */
@Serializable
@Parcelize
public class OrderId(public val value: String) : Parcelable
