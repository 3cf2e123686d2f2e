/*
 * Holds one flag saying whether a billing contact is required, and parcels it as a single int.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable

public class RequiredBillingContact(
    private val required: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The flag is stored as 1 or 0. The reader treats any nonzero value as true, so 1 reads
        // back as true and 0 as false.
        out.writeInt(if (required) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RequiredBillingContact> =
            object : Parcelable.Creator<RequiredBillingContact> {
                override fun createFromParcel(parcel: Parcel): RequiredBillingContact {
                    return RequiredBillingContact(
                        required = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<RequiredBillingContact?> =
                    arrayOfNulls(size)
            }
    }
}
