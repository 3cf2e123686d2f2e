/*
 * A single string value that can be both parcelled and serialized.
 */
package com.yandex.pay.inapps

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
public class Metadata(val value: String) : Parcelable
