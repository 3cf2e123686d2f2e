/*
 * Wraps a payment-system identifier string in an inline value class that is both serializable and
 * parcelable as one string. Its constructor can be called only inside this module or from public
 * inline functions.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Payment system identifier
 */
@JvmInline
@Serializable
public value class Gateway @PublishedApi internal constructor(public val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    @Suppress("MemberNameEqualsClassName")
    public companion object Companion {
        @JvmField
        public val CREATOR: Parcelable.Creator<Gateway> = object : Parcelable.Creator<Gateway> {
            // Reads back the single string written by writeToParcel. A null at that position makes
            // the non-null assertion throw.
            override fun createFromParcel(parcel: Parcel): Gateway =
                Gateway(parcel.readString()!!)

            override fun newArray(size: Int): Array<Gateway?> = arrayOfNulls(size)
        }
    }
}
