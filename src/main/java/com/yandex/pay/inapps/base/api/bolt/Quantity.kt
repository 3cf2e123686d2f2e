/*
 * Holds a product count kept as a string rather than a number. It is parcelled as a single string
 * so it can be embedded inline in a product's parcel data.
 */
package com.yandex.pay.inapps.base.api.bolt

import android.os.Parcel
import android.os.Parcelable

public class Quantity(public val count: String) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(count)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Quantity> = object : Parcelable.Creator<Quantity> {
            // Throws if the string at this position is null, so it must read exactly what
            // writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): Quantity = Quantity(parcel.readString()!!)

            override fun newArray(size: Int): Array<Quantity?> = arrayOfNulls(size)
        }
    }
}
