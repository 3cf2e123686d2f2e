/*
 * Models the outcome of an email choice as a sealed Parcelable with two variants: Selected carries
 * the chosen email string, and Cancelled is a data-free singleton. Each variant writes its own
 * payload, and its CREATOR reads that payload back in the same order. Cancelled uses a single
 * placeholder int for this.
 */
package com.yandex.pay.inapps.base.presentation.features.payment.billingcontacts

import android.os.Parcel
import android.os.Parcelable

sealed interface BillingEmailResult : Parcelable {

    data class Selected(
        val email: String
    ) : BillingEmailResult {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(email)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Selected> {

                override fun createFromParcel(parcel: Parcel): Selected {
                    // The non-null assertion throws if the parcel holds a null string;
                    // writeString(email) cannot produce one because email is non-null.
                    return Selected(email = parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Selected?> =
                    arrayOfNulls(size)
            }
        }
    }

    object Cancelled : BillingEmailResult {

        @JvmField
        val CREATOR: Parcelable.Creator<Cancelled> = object : Parcelable.Creator<Cancelled> {

            override fun createFromParcel(parcel: Parcel): Cancelled {
                // Consumes the placeholder int written by writeToParcel before returning the
                // singleton.
                parcel.readInt()
                return Cancelled
            }

            override fun newArray(size: Int): Array<Cancelled?> =
                arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
