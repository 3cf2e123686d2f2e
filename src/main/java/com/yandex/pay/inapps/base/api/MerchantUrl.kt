/*
 * Wraps a URL string; unlike its sibling wrappers it is a plain class, so equality is by
 * reference.
 */
package com.yandex.pay.inapps.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MerchantUrl(val value: String) : Parcelable
