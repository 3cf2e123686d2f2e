/*
 * Wraps an order identifier string so it can go through an Android Parcel and through
 * kotlinx.serialization. Its parcel form is exactly one string.
 */
package com.yandex.pay.inapps.base.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
public class OrderId(public val value: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OrderId> = object : Parcelable.Creator<OrderId> {

            // The non-null assertion throws if the string at this position is null, so the parcel
            // must be positioned where writeToParcel put the value.
            override fun createFromParcel(parcel: Parcel): OrderId = OrderId(parcel.readString()!!)

            override fun newArray(size: Int): Array<OrderId?> = arrayOfNulls(size)
        }
    }
}
