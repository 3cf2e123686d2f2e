/*
 * Sealed bottom-sheet result for a bank choice: Selected holds the chosen bank id string, and
 * Cancelled holds nothing. Selected parcels only the id and rebuilds itself from it. Cancelled
 * writes a single placeholder int, which its CREATOR reads back before returning the singleton,
 * keeping reads and writes aligned.
 */
package com.yandex.pay.inapps.base.presentation.features.payment.sbp

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult

sealed interface SelectedBankIdResult : BottomSheetResult {

    data class Selected(
        val id: String,
    ) : SelectedBankIdResult {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Selected> {

                override fun createFromParcel(parcel: Parcel): Selected {
                    // Throws a NullPointerException if the string read back is null; the write
                    // side never writes null because id is non-null.
                    return Selected(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Selected?> =
                    arrayOfNulls(size)
            }
        }
    }

    object Cancelled : SelectedBankIdResult {

        @JvmField
        val CREATOR: Parcelable.Creator<Cancelled> = object : Parcelable.Creator<Cancelled> {

            override fun createFromParcel(parcel: Parcel): Cancelled {
                // Skips the placeholder int so the parcel position matches the write.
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
