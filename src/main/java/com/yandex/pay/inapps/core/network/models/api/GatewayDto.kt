/*
 * Wraps a gateway string as a serializable, parcelable inline value type.
 */
package com.yandex.pay.inapps.core.network.models.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
@Parcelize
public value class GatewayDto(val value: String) : Parcelable
