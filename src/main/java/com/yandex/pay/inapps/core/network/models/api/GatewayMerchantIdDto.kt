/*
 * Wraps a gateway merchant id string as a serializable, parcelable inline value.
 */
package com.yandex.pay.inapps.core.network.models.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
@Parcelize
public value class GatewayMerchantIdDto(val value: String) : Parcelable
