/*
 * Wraps the merchant name string in its own Parcelable type; as a data class, equality compares
 * the value.
 */
package com.yandex.pay.inapps.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MerchantName(val value: String) : Parcelable
