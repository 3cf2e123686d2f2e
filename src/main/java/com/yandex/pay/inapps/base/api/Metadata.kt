/*
 * Wraps a string that can be both parcelled and serialized; as a plain class, equality is by
 * reference.
 */
package com.yandex.pay.inapps.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class Metadata(val value: String) : Parcelable
