/*
 * A bottom-sheet result with no data of its own, kept as a singleton; parceling writes one
 * placeholder int, and reading consumes that int and returns the same instance.
 */
package com.yandex.pay.inapps.base.presentation.features.payment

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult

object OpenedBottomSheetResult : BottomSheetResult {

    @JvmField
    val CREATOR: Parcelable.Creator<OpenedBottomSheetResult> = object : Parcelable.Creator<OpenedBottomSheetResult> {

        override fun createFromParcel(parcel: Parcel): OpenedBottomSheetResult {
            // Reading the placeholder keeps the parcel position aligned with what writeToParcel
            // wrote.
            parcel.readInt()
            return OpenedBottomSheetResult
        }

        override fun newArray(size: Int): Array<OpenedBottomSheetResult?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
