/*
 * Carries a count and an optional unit across a Parcel. OrderItem writes it inline after a
 * presence flag and reads it back by calling CREATOR directly.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable

public class OrderItemQuantity(
    private val count: Int,
    private val unit: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) = out.run {
        writeInt(count)
        // writeString accepts null and readString returns it again, so a missing unit needs no
        // separate presence flag.
        writeString(unit)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OrderItemQuantity> =
            object : Parcelable.Creator<OrderItemQuantity> {
                override fun createFromParcel(parcel: Parcel): OrderItemQuantity {
                    return OrderItemQuantity(
                        count = parcel.readInt(),
                        unit = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<OrderItemQuantity?> =
                    arrayOfNulls(size)
            }
    }
}
