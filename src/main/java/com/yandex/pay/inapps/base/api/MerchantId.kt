/*
 * Wraps the merchant identifier string in its own Parcelable type; as a data class, equality
 * compares the value.
 */
package com.yandex.pay.inapps.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MerchantId(val value: String) : Parcelable
