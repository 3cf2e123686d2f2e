/*
 * Wraps a RequiredBillingContact and parcels it inline. TokenData writes it only after a presence
 * flag of 1.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable

public class RequiredFields(
    private val billingContact: RequiredBillingContact
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // No class header is written here, so the reader must call RequiredBillingContact.CREATOR
        // directly, and the whole object takes up one int in the parcel.
        billingContact.writeToParcel(out, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RequiredFields> =
            object : Parcelable.Creator<RequiredFields> {
                override fun createFromParcel(parcel: Parcel): RequiredFields {
                    return RequiredFields(
                        billingContact = RequiredBillingContact.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<RequiredFields?> =
                    arrayOfNulls(size)
            }
    }
}
